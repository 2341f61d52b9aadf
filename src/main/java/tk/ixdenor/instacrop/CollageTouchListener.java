/*
 * Moves, scales and rotates collage cells and tracks which cell is selected. Every event goes
 * first to a MultiTouchDetector whose TransformGestureCallback computes pinch and twist deltas and
 * calls applyTransform. onTouch itself handles one-finger drags and skips them while the detector
 * reports a gesture in progress. Selection state is shared through static fields of
 * CollageActivity (currentIndex, showingNav, the nav layouts) and through CropUtils.gridImageView,
 * which touch-down updates so the touched cell becomes current.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Touch handler for one collage cell: it selects or swaps cells on touch-down, drags with one
 * finger and passes multi-touch to the transform detector. index identifies this cell and is
 * compared against CollageActivity.currentIndex.
 */
public class CollageTouchListener implements View.OnTouchListener {

	/**
	 * TransformGestureCallback reads these flags and bounds; when translationEnabled is false,
	 * onTouch ignores every event after feeding the detector, so selection stops too.
	 */
	public boolean rotationEnabled = true;
	public boolean translationEnabled = true;
	public boolean scaleEnabled = true;
	public float minScale = 0.5f;
	public float maxScale = 10.0f;

	/**
	 * -1 means no tracked finger: set on ACTION_DOWN, cleared on ACTION_UP and ACTION_CANCEL, and
	 * a move whose pointer is not found is ignored.
	 */
	private int activePointerId = -1;
	/**
	 * Kept in view-local coordinates and not updated on move; because the local frame shifts with
	 * the translation, currentX minus touchDownX stays the movement not yet applied.
	 */
	private float touchDownX;
	private float touchDownY;
	private int index;
	Context context;

	public CollageTouchListener(Context context, int i) {
		index = i;
		this.context = context;
	}

	/**
	 * Applies at most one 360° correction, so the result lies in [-180, 180] only for inputs
	 * within (-540, 540); for example 190 becomes -170 and -200 becomes 160.
	 */
	private static float normalizeAngle(float angle) {
		if (angle > 180) {
			angle -= 360;
		} else if (angle < -180) {
			angle += 360;
		}
		return angle;
	}

	/**
	 * mapVectors applies the view's scale and rotation but not its translation, turning a local
	 * drag into parent space; at scale 2, a local (10, 0) becomes (20, 0).
	 */
	private static void translateView(View view, float deltaX, float deltaY) {
		float[] deltaVector = {deltaX, deltaY};
		view.getMatrix().mapVectors(deltaVector);
		view.setTranslationX(view.getTranslationX() + deltaVector[0]);
		view.setTranslationY(view.getTranslationY() + deltaVector[1]);
	}

	/**
	 * Changing the pivot of a scaled or rotated view moves it on screen, so this maps the local
	 * origin before and after the change and shifts the translation back by the difference.
	 */
	private static void setPivotPreservingPosition(View v, float pivotX,
	                                               float pivotY) {
		if (v.getPivotX() == pivotX && v.getPivotY() == pivotY) {
			return;
		}

		float[] position = {0f, 0f};
		v.getMatrix().mapPoints(position);
		v.setPivotX(pivotX);
		v.setPivotY(pivotY);
		float[] position2 = {0f, 0f};
		v.getMatrix().mapPoints(position2);
		float positionShiftX = position2[0] - position[0];
		float positionShiftY = position2[1] - position[1];
		v.setTranslationX(v.getTranslationX() - positionShiftX);
		v.setTranslationY(v.getTranslationY() - positionShiftY);
	}

	/**
	 * The pivot is moved first so the following scale and rotation turn about the gesture's start
	 * focus. Scale is clamped: with the default 10 maximum, a view at scale 4 and deltaScale 3
	 * gets 10, not 12.
	 */
	static void applyTransform(View view, TransformInfo transform) {
		setPivotPreservingPosition(view, transform.pivotX, transform.pivotY);
		translateView(view, transform.deltaX, transform.deltaY);
		float newScale = view.getScaleX() * transform.deltaScale;
		newScale = Math.max(transform.minimumScale, Math.min(transform.maximumScale, newScale));
		view.setScaleX(newScale);
		view.setScaleY(newScale);
		float newRotation = normalizeAngle(view.getRotation() + transform.deltaAngle);
		view.setRotation(newRotation);
	}

	/**
	 * The callback receives this listener so it can read the enable flags and scale limits above.
	 */
	private MultiTouchDetector transformDetector = new MultiTouchDetector(
			new TransformGestureCallback(this));

	/**
	 * Always returns true so the view keeps receiving the rest of each gesture.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		transformDetector.onTouchEvent(view, event);

		if (translationEnabled) {
			int action = event.getAction();
			switch (action & event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					touchDownX = event.getX();
					touchDownY = event.getY();
					// Expects the cell to sit in a ViewGroup that is itself inside a ViewGroup;
					// the casts throw otherwise. The loop clears the selection border and restores
					// the shared padding on every sibling.
					ViewGroup linearLayout = (ViewGroup) view.getParent();
					ViewGroup rootView = (ViewGroup) linearLayout.getParent();
					for (int i = 0; i < rootView.getChildCount(); i++) {
						View v = rootView.getChildAt(i);
						if (v instanceof ViewGroup) {
							ViewGroup vg = (ViewGroup) v;
							vg.setBackgroundResource(0);
							vg.setPadding(CollageActivity.paddingValue, CollageActivity.paddingValue, CollageActivity.paddingValue, CollageActivity.paddingValue);
						}
						if (v instanceof TextView) {
							TextView tv = (TextView) v;
							tv.setBackgroundResource(0);
						}
					}
					// When a nav is showing and a different cell is touched, the touched image and
					// the current gridImageView trade containers. Both containers are emptied
					// before adding, because addView throws if a view still has a parent.
					if (CollageActivity.showingNav && index != CollageActivity.currentIndex) {
						ImageView swapped = (ImageView) view;
						ViewGroup parent = (ViewGroup) CropUtils.gridImageView.getParent();
						parent.removeAllViews();
						linearLayout.removeAllViews();
						parent.addView(swapped);
						linearLayout.addView(CropUtils.gridImageView);
						CollageActivity.collageLayout.setVisibility(View.INVISIBLE);
						Log.i("COLLAGE", "i: " + index);
						Log.i("COLLAGE", "current_index: " + CollageActivity.currentIndex);
					} else {
						linearLayout.setBackgroundResource(R.drawable.collage_boder);
						// Raises padding to at least 2 px so the border drawable stays visible
						// when the shared padding is smaller.
						if (CollageActivity.paddingValue < 2) {
							linearLayout.setPadding(2, 2, 2, 2);
						}
						CollageActivity.collageLayout.setVisibility(View.VISIBLE);

					}
					CollageActivity.resetButtonColors();
					CollageActivity.currentIndex = index;
					// Updated after any swap, so the next swap or edit targets the cell just
					// touched.
					CropUtils.gridImageView = (GridImageView) view;
					CollageActivity.slidersLayout.setVisibility(View.INVISIBLE);
					CollageActivity.backgroundsNav.setVisibility(View.INVISIBLE);
					CollageActivity.textNav.setVisibility(View.INVISIBLE);
					CollageActivity.fontsNav.setVisibility(View.INVISIBLE);
					CollageActivity.transLayout.setVisibility(View.INVISIBLE);
					CollageActivity.patternsNav.setVisibility(View.INVISIBLE);
					CollageActivity.resetButtonColors();
					CollageActivity.showingNav = false;
					activePointerId = event.getPointerId(0);
					break;
				case MotionEvent.ACTION_POINTER_UP: {
					// If the lifted finger was the tracked one, tracking moves to the other
					// remaining pointer (index 1 if index 0 left, else 0) and the anchor is reset
					// there so the view does not jump.
					int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
							MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					if (event.getPointerId(pointerIndex) == activePointerId) {
						int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						touchDownX = event.getX(newPointerIndex);
						touchDownY = event.getY(newPointerIndex);
						activePointerId = event.getPointerId(newPointerIndex);
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					int pointerIndex = event.findPointerIndex(activePointerId);
					if (pointerIndex != -1) {
						float currentX = event.getX(pointerIndex);
						float currentY = event.getY(pointerIndex);
						// Skipped during a multi-touch gesture because the transform callback
						// already applies the translation then.
						if (!transformDetector.isInProgress()) {
							translateView(view, currentX - touchDownX, currentY - touchDownY);
						}
					}
					break;
				}
				case MotionEvent.ACTION_CANCEL:
					activePointerId = -1;
					break;
				case MotionEvent.ACTION_UP:
					activePointerId = -1;
					break;
			}
		}
		return true;
	}
}
