/*
 * Rotates a view about the X axis from fromDegrees to toDegrees as the animation runs, using a
 * Camera to build a 3D matrix on each frame. The Camera is created in initialize, which the
 * Animation framework calls before applyTransformation.
 */
package app.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Flip3DAnimation extends Animation
{
    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;

    public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse)
    {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = 0;
        this.pivotY = centerY;
        this.depth = 0;
        this.reverse = false;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t)
    {
        final float fromDegrees = this.fromDegrees;
        final float toDegrees = this.toDegrees;
        // Linear blend by the interpolated time; for example, 0 to 90 degrees at time 0.5 gives
        // 45.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;

        final float depth = this.depth;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep the translate and rotate from piling up on the Camera across
        // frames.
        camera.save();
        // In reverse the Z offset grows toward depth; otherwise it shrinks from depth to zero.
        if (this.reverse)
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        else
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Pre- and post-translating by the pivot makes the rotation turn around (pivotX, pivotY)
        // instead of the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
