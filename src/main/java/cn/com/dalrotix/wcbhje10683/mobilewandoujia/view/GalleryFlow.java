/*
 * Gallery that turns each child about its vertical axis in proportion to its distance from the
 * gallery's centre, up to a fixed angle.
 */
package cn.com.dalrotix.wcbhje10683.mobilewandoujia.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 3D画廊：离中心越远的项绕竖直轴转得越多
 */
public class GalleryFlow extends Gallery {

	/**
	 * Rotation limit in degrees, reached by children whose centre lies at or beyond the gallery's
	 * edge.
	 */
	private static final int MAX_ROTATION = 60;
	private final Camera camera = new Camera();

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, the gallery never calls getChildStaticTransformation for its children.
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int angle = 0;
		if (center > 0) {
			// The angle scales with the child's offset from the centre: with width 400 and a child
			// centred at 100, (200-100)*60/200 gives 30 degrees. Larger offsets are clamped to
			// ±60, and a zero width leaves the child unrotated.
			angle = (center - childCenter) * MAX_ROTATION / center;
			angle = Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, angle));
		}
		camera.save();
		camera.rotateY(angle);
		Matrix matrix = t.getMatrix();
		camera.getMatrix(matrix);
		camera.restore();
		// The pre- and post-translation move the pivot to the child's centre, so it turns about
		// its own middle rather than its top-left corner.
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
