/*
 * Function that captures photo, location, exposure, tone and date values and replays one render
 * call with them each time it is invoked with a frame. The boxed invoke unboxes its arguments and
 * returns the unit value.
 */
package unnamed;

public final class RenderJob implements BinaryFunction {
    public final String photoId;
    public final double latitude;
    public final double longitude;
    public final double exposureTime;
    public final LengthUnit exposureUnit;
    public final Tone settings;
    public final long dateTakenMs;
    public final byte iso;
    public final short orientation;

    public RenderJob(String photoId, double latitude, double longitude, double exposureTime, LengthUnit exposureUnit, Tone settings, long dateTakenMs, int iso, int extra, int orientation) {
        this.photoId = photoId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.exposureTime = exposureTime;
        this.exposureUnit = exposureUnit;
        this.settings = settings;
        this.dateTakenMs = dateTakenMs;
        // iso and orientation are stored narrowed to byte and short, and they are passed on in
        // that narrowed form.
        this.iso = (byte) iso;
        this.orientation = (short) orientation;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Frame) composer, ((Integer) changed).intValue());
        return UnitValue.INSTANCE;
    }

    public final void invoke(Frame frame, int changed) {
        // The changed argument is not forwarded; a constant passed through updateChangedFlags is
        // sent instead.
        CoroutineLauncher.render(this.photoId, this.latitude, this.longitude, this.exposureTime, this.exposureUnit, this.settings, this.dateTakenMs, this.iso, frame, StringReader.updateChangedFlags(3463), this.orientation);
    }
}
