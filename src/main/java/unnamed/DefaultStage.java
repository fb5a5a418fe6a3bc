/*
 * A stage whose execute only calls flush on the painter and ignores the scene, pipeline, layer and
 * options; DEFAULT is one shared instance.
 */
package unnamed;

/**
 * 預設 stage：只呼叫 [Painter] 的 flush，沒有任何附加工作.
 */
public final class DefaultStage extends Stage {
    /**
     * 共用的固定實例.
     */
    public static final DefaultStage DEFAULT = new DefaultStage( 0, 0, 3 );

    @Override
    public final void execute( Scene scene,
                     Pipeline pipeline,
                     Painter painter,
                     Layer layer,
                     RenderOptions opts ) {
        painter.flush();
    }

    public DefaultStage( int intArgCount, int objectArgCount, int flags ) {
        super( intArgCount, objectArgCount, flags );
    }
}
