/*
 * Runs a film-look filter on the GPU off screen. The constructor creates an EGL display, an ES 2
 * context and a 1×1 pbuffer, and makes them current on the calling thread. It also links the
 * shader program and loads a full-screen quad into a vertex buffer. uploadImage then puts the
 * source bitmap into imageTexture. render sets every uniform from Settings and the chosen preset,
 * draws into a framebuffer sized to the request, and reads the pixels back into a Bitmap. The GL
 * objects, uniform cache and readback buffer carry over between calls, so all calls belong on the
 * constructing thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LutRenderer {
    public final EGLDisplay eglDisplay;
    public final EGLContext eglContext;
    public final EGLSurface eglSurface;
    public final int program;
    public final int imageTexture;
    /**
     * This is the colour attachment of framebuffer, and it is replaced together with it whenever
     * render sees a new size.
     */
    public int texture;
    public int framebuffer;
    /**
     * These hold the size of the current framebuffer, which render compares against the requested
     * size to decide whether to rebuild it.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * uploadImage sets these, but render does not read them.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * This is the smaller of 3000 and the device's GL_MAX_TEXTURE_SIZE; for example, a device
     * reporting 4096 gets 3000.
     */
    public final int maxTextureSize;
    /**
     * This readback buffer is kept between render calls that pass reuseBuffer, so it can be larger
     * than the current frame.
     */
    public ByteBuffer pixelBuffer;
    /**
     * Maps each uniform name to its location, and uniformLocation fills it lazily.
     */
    public final HashMap<String, Integer> uniformCache;

    public LutRenderer() {
        this.uniformCache = new HashMap<String, Integer>();
        this.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // eglInitialize writes the major and minor version into version[0] and version[1]; on
        // failure the constructor logs an error and aborts.
        if (!EGL14.eglInitialize(this.eglDisplay, version, 0, version, 1)) {
            Log.error("EGL 初始化失敗");
            throw null;
        } else {
            // Requests a config that is ES 2 capable and pbuffer capable, with 8 bits for each of
            // R, G, B and A; only the first match is kept.
            int[] attribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // A count of 0 means no config matched, and it is handled like a failed call.
            if (!EGL14.eglChooseConfig(this.eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
                Log.error("找不到 EGL 設定");
                throw null;
            } else {
                EGLConfig config = configs[0];
                int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
                this.eglContext = EGL14.eglCreateContext(this.eglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
                // Drawing goes to render's own framebuffer, so this 1×1 pbuffer exists only so the
                // context can be made current.
                int[] surfaceAttribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
                this.eglSurface = EGL14.eglCreatePbufferSurface(this.eglDisplay, config, surfaceAttribs, 0);
                // Every later GLES20 call in this class reaches this context only while it is
                // current on the calling thread.
                if (!EGL14.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext)) {
                    Log.error("EGL makeCurrent 失敗");
                    throw null;
                } else {
                    this.program = GLES20.glCreateProgram();
                    // The fragment shader samples T, filled by uploadImage, and ends with either palette matching
                    // when n > 0 or level quantizing when levels > 0.
                    GLES20.glAttachShader(program, compileShader("attribute vec2 p;void main(){gl_Position=vec4(p,0,1);}", GLES20.GL_VERTEX_SHADER));
                    // For each pixel the shader applies, in order: optional cell averaging over
                    // cols columns, with rows = round(cols × height / width) and at least 1 (100
                    // columns on 1000×500 gives 50 rows), then the bypass exit, shift,
                    // black-and-white mix, contrast, lift/gain/gamma, saturation, split toning,
                    // fade, a blend by str, halation from samples above luminance 0.82 in 12
                    // directions, vignette, light leak and grain.
                    GLES20.glAttachShader(program, compileShader("\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\nuniform sampler2D T;uniform vec2 res;uniform float cols,bypass,str,sat,con,fade,bw,grain,gs,hal,vig,leak,seed,dither,levels;uniform int n;\nuniform vec3 mixw,lift,gam,gain,st,ht,halc,shift,leakc,pal[16];uniform vec2 leakp;\nfloat lum(vec3 c){return dot(c,vec3(.299,.587,.114));}\nfloat h(vec2 p){p=mod(p,4096.);return fract(sin(dot(p+seed*91.7,vec2(12.9898,78.233)))*43758.5453);}\nfloat b2(vec2 a){a=floor(a);return fract(dot(a,vec2(.5,a.y*.75)));}\nfloat b4(vec2 a){return b2(.5*a)*.25+b2(a);}\nvoid main(){\n vec2 uv=gl_FragCoord.xy/res,cell=vec2(cols,max(1.,floor(cols*res.y/res.x+.5))),q=uv,cc=gl_FragCoord.xy;\n vec3 c;\n if(cols>0.){q=(floor(uv*cell)+.5)/cell;cc=floor(uv*cell);vec2 o=.25/cell;\n  c=(texture2D(T,q+o).rgb+texture2D(T,q-o).rgb+texture2D(T,q+vec2(o.x,-o.y)).rgb+texture2D(T,q+vec2(-o.x,o.y)).rgb)*.25;}\n else c=texture2D(T,q).rgb;\n if(bypass>.5){gl_FragColor=vec4(c,1);return;}\n vec3 o0=c;\n c=clamp(c+shift,0.,1.);\n if(bw>.5)c=vec3(dot(c,mixw));\n c=mix(c,c*c*(3.-2.*c),con);\n c=pow(max(c*gain+lift*(1.-c),0.),1./gam);\n float l=lum(c);c=mix(vec3(l),c,sat);\n c+=st*(1.-l)*(1.-l)+ht*l*l;\n c=fade+c*(1.-fade);\n c=mix(o0,c,str);\n float hs=0.;vec2 r=vec2(.014,.014*res.x/res.y);\n for(int i=0;i<12;i++){float a=float(i)*.5236;vec2 d=vec2(cos(a),sin(a))*r;\n  hs+=max(lum(texture2D(T,q+d).rgb)-.82,0.)+max(lum(texture2D(T,q+d*2.).rgb)-.82,0.)*.6;}\n float hc=max(lum(texture2D(T,q).rgb)-.82,0.);\n c+=halc*max(hs/19.2-hc*.6,0.)/.18*hal*.9;\n vec2 dv=(uv-.5)*vec2(res.x/res.y,1.);c*=1.-vig*smoothstep(.35,1.,length(dv)*1.2);\n float g=exp(-dot(uv-leakp,uv-leakp)/.09)*leak;c=1.-(1.-c)*(1.-leakc*g);\n vec2 gp=cols>0.?cc:floor(gl_FragCoord.xy/(gs*res.x/1400.));\n float nz=(h(gp)+h(gp+17.3)-1.),l2=lum(c),amt=grain*(.45+2.2*l2*(1.-l2));\n if(bw>.5)c+=nz*amt;else c+=vec3(nz,nz*.7+(h(gp+5.1)-.5)*.6,nz*.8+(h(gp+9.7)-.5)*.5)*amt;\n float t=(b4(cc)-.5)*dither;\n if(n>0){vec3 x=c+t*.35,best=pal[0];float bd=9.;\n  for(int i=0;i<16;i++){if(i>=n)break;vec3 e=x-pal[i];float d=dot(e,e*vec3(.9,1.2,.7));if(d<bd){bd=d;best=pal[i];}}c=best;}\n else if(levels>0.)c=floor(c*(levels-1.)+.5+t)/(levels-1.);\n gl_FragColor=vec4(clamp(c,0.,1.),1);}\n", GLES20.GL_FRAGMENT_SHADER));
                    // Attribute bindings take effect only at link time, so p must be bound to
                    // location 0 before glLinkProgram; the vertex setup below relies on location
                    // 0.
                    GLES20.glBindAttribLocation(program, 0, "p");
                    GLES20.glLinkProgram(program);
                    int[] linkStatus = new int[1];
                    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                    if (linkStatus[0] == 0) {
                        Log.errorWithDetail(GLES20.glGetProgramInfoLog(program), "shader 連結失敗：");
                        throw null;
                    } else {
                        GLES20.glUseProgram(program);
                        // Full-screen quad drawn as a triangle strip
                        FloatBuffer vertices = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
                        // Each of the 4 vertices has 2 floats, which makes 32 bytes.
                        vertices.put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}).position(0);
                        int[] vbo = new int[1];
                        GLES20.glGenBuffers(1, vbo, 0);
                        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo[0]);
                        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 32, vertices, GLES20.GL_STATIC_DRAW);
                        GLES20.glEnableVertexAttribArray(0);
                        // With stride 0 and offset 0, the pairs are read tightly packed from the
                        // bound buffer. This state persists, so render never sets it again.
                        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);
                        // Edge clamping matters here because the shader's halation and cell
                        // samples reach past the image border.
                        this.imageTexture = createTexture();
                        int[] maxSize = new int[1];
                        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                        this.maxTextureSize = Math.min(3000, maxSize[0]);
                    }
                }
            }
        }
    }

    /**
     * Draws one width × height frame and returns it as an ARGB_8888 bitmap. Assumes the
     * constructor's context is current and uploadImage has supplied the source image.
     */
    public final Bitmap render(int width, int height, Settings settings, boolean bypass, boolean reuseBuffer) {
        Palette palette = settings.palette;
        double strength = settings.strength;
        double seed = settings.seed;
        int presetIndex = settings.preset;
        // The render target is rebuilt only on the first call or when the size changes; two
        // 800×600 renders in a row share one.
        if (width != this.viewWidth || height != this.viewHeight || this.framebuffer == 0) {
            if (this.framebuffer != 0) {
                // The previous framebuffer and its texture are deleted before their replacements
                // are created.
                GLES20.glDeleteFramebuffers(1, new int[]{this.framebuffer}, 0);
                GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
            }
            this.texture = createTexture();
            // This relies on createTexture having left the new texture bound; passing null data
            // only allocates width × height RGBA storage.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            int[] fbos = new int[1];
            GLES20.glGenFramebuffers(1, fbos, 0);
            this.framebuffer = fbos[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.texture, 0);
            // On failure viewWidth and viewHeight stay unchanged, so the next call with the same
            // size tries the rebuild again.
            if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new IllegalStateException(StringUtils.concat("畫布建立失敗（", width, "×", height, "）"));
            }
            this.viewWidth = width;
            this.viewHeight = height;
        }
        // The framebuffer is bound again on every call because the block above runs only when the
        // size changes.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(this.program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The source must be rebound to unit 0 here, because a rebuild above leaves the
        // render-target texture bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.imageTexture);
        GLES20.glUniform1i(uniformLocation("T"), 0);
        // presetIndex must be a valid index into FilmPresets.presets, and its grade supplies most
        // of the colour uniforms below.
        ColorGradeParams grade = ((FilmPreset) FilmPresets.presets.get(presetIndex)).grade;
        SeededRandom rng = new SeededRandom();
        // The seed is scaled and truncated, so 0.123456789 becomes 123456. The draws that follow
        // come in a fixed order: three shifts, then the leak position, then the leak colour.
        // Reordering them changes which value each seed gives.
        rng.seed = (int) (long) (1000000.0 * seed);
        // Per-channel shift spread: 0.14 for presets with shiftBoost, 0.05 for ones with a
        // category, else 0, which turns the shift off.
        double variance = ((FilmPreset) FilmPresets.presets.get(presetIndex)).grade.shiftBoost ? 0.14 : ((FilmPreset) FilmPresets.presets.get(presetIndex)).category == null ? 0 : 0.05;
        ArrayList shift = new ArrayList(3);
        for (int channel = 0; channel < 3; channel++) {
            // Each channel's shift is (draw − 0.5) × variance × strength; for example, a draw of
            // 0.75 with variance 0.14 and strength 1 gives 0.035.
            shift.add(Double.valueOf((rng.nextDouble() - 0.5) * variance * strength));
        }
        // Truncating draw × 5 picks one of the first five leak positions, and draw × 3 picks one
        // of the first three colours; a draw of 0.62 gives position index 3.
        Pair leakPosition = (Pair) FilmPresets.leakPositions.get((int) (rng.nextDouble() * 5));
        List leakColor = (List) FilmPresets.leakColors.get((int) (rng.nextDouble() * 3));
        Object leakX = leakPosition.first;
        // The second coordinate is mirrored before it becomes the shader's leak centre in uv
        // units; for example, 0.2 becomes 0.8.
        double leakY = 1 - ((Number) leakPosition.second).doubleValue();
        setUniform1f("cols", settings.columns);
        setUniform1f("bypass", bypass ? 1 : 0);
        setUniform1f("str", strength);
        // res is the requested output size, not the image size. The shader divides gl_FragCoord by
        // it to get uv, so the source is stretched to fill whatever size is asked for.
        GLES20.glUniform2f(uniformLocation("res"), width, height);
        setUniform3f("mixw", grade.mixWeights);
        setUniform3f("lift", grade.lift);
        setUniform3f("gam", grade.gamma);
        setUniform3f("gain", grade.gain);
        setUniform3f("st", grade.shadowTint);
        setUniform3f("ht", grade.highlightTint);
        setUniform3f("halc", grade.haloColor);
        setUniform1f("sat", grade.saturation);
        setUniform1f("con", grade.contrast);
        setUniform1f("fade", grade.fade);
        setUniform1f("bw", grade.blackAndWhite ? 1 : 0);
        setUniform1f("grain", settings.grain);
        setUniform1f("gs", settings.grainSize);
        setUniform1f("hal", settings.halation);
        setUniform1f("vig", settings.vignette);
        setUniform1f("leak", settings.lightLeak);
        setUniform1f("seed", seed);
        setUniform1f("dither", settings.dither);
        setUniform3f("shift", shift);
        GLES20.glUniform2f(uniformLocation("leakp"), (float) ((Number) leakX).doubleValue(), (float) leakY);
        setUniform3f("leakc", leakColor);
        ArrayList colors = palette.colors;
        // Without a palette n is 0, which sends the shader to level quantizing instead of palette
        // matching.
        GLES20.glUniform1i(uniformLocation("n"), colors == null ? 0 : colors.size());
        setUniform1f("levels", palette.levels);
        if (colors != null) {
            // Up to 16 RGB palette entries, packed one after another
            float[] values = new float[48];
            int index = 0;
            for (Object obj : colors) {
                // This check guards the entry counter against int overflow.
                if (index < 0) {
                    Preconditions.throwIndexOverflow();
                    throw null;
                }
                List colorData = (List) obj;
                for (int channel = 0; channel < 3; channel++) {
                    // Entry i fills slots 3i to 3i+2, and unused slots stay 0. All 16 vec3 slots
                    // are uploaded, but the shader stops at n.
                    values[index * 3 + channel] = (float) ((Number) colorData.get(channel)).doubleValue();
                }
                index++;
            }
            GLES20.glUniform3fv(uniformLocation("pal"), 16, values, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Each RGBA pixel takes 4 bytes, so a 1000×500 frame needs 2,000,000 bytes.
        int bytes = width * height * 4;
        ByteBuffer buffer;
        if (reuseBuffer) {
            // Keep the cached readback buffer while it is large enough
            ByteBuffer cached = this.pixelBuffer;
            if (cached != null) {
                if (!(cached.capacity() >= bytes)) {
                    cached = null;
                }
                buffer = cached == null ? ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder()) : cached;
            } else {
                buffer = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
            }
            this.pixelBuffer = buffer;
        } else {
            buffer = ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
        }
        // clear resets the position, and limit trims a larger cached buffer to this frame; a
        // 2,000,000-byte buffer reused for 100×50 exposes only 20,000 bytes.
        buffer.clear().limit(bytes);
        // Rows come back bottom row first. uploadImage stored the bitmap's first row at texture
        // coordinate 0, which is what the bottom row samples, so the two orderings cancel and the
        // output keeps the source's orientation.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 bitmaps hold their bytes in R, G, B, A order, which matches the GL_RGBA
        // readback, so no channel swap is needed.
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    /**
     * Unit 0 is made active first because GLUtils.texImage2D writes into the texture bound there;
     * the bitmap's own config decides the texture format.
     */
    public final void uploadImage(Bitmap bitmap) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.imageTexture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
    }

    /**
     * Missing names cache GL's -1, and GL ignores uniform calls with location -1, so a misspelled
     * uniform name has no effect.
     */
    public final int uniformLocation(String name) {
        Integer location = this.uniformCache.get(name);
        if (location == null) {
            location = GLES20.glGetUniformLocation(this.program, name);
            this.uniformCache.put(name, location);
        }
        return location.intValue();
    }

    public final void setUniform1f(String name, double value) {
        GLES20.glUniform1f(uniformLocation(name), (float) value);
    }

    /**
     * The list needs at least three Number entries, and only the first three are sent.
     */
    public final void setUniform3f(String name, List list) {
        GLES20.glUniform3f(uniformLocation(name), (float) ((Number) list.get(0)).doubleValue(), (float) ((Number) list.get(1)).doubleValue(), (float) ((Number) list.get(2)).doubleValue());
    }

    /**
     * When compilation fails, it logs the shader info log and returns 0 instead of a shader
     * handle.
     */
    public static int compileShader(String source, int type) {
        int[] status = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.errorWithDetail(GLES20.glGetShaderInfoLog(shader), "shader 編譯失敗：");
            return 0;
        } else {
            return shader;
        }
    }

    /**
     * Leaves the new texture bound to GL_TEXTURE_2D on the active unit, and render depends on that
     * for its next glTexImage2D call.
     */
    public static int createTexture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }
}
