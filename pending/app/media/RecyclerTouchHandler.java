/*
 * Turns presses on a RecyclerView's items into gestures. The constructor registers the handler on
 * the list and builds a GestureWrapper around the inner GestureListener. Each intercepted touch is
 * fed to that detector, but none is claimed, so the list still scrolls and handles clicks itself.
 * A long press over an item marks the GalleryPresenter as long-pressed, hides the gallery's press
 * hint and opens a PressTipFragment for that item, unless one is already shown. Scrolls and taps
 * over an item are only reported as handled.
 */
package app.media;

import app.bitmap.ViewUtils;
import app.editor.gesture.GalleryPresenter;
import app.setting.PressTipFragment;
import app.support.AppHelper;
import navigation.DialogLauncher;
import navigation.FragmentNavigator;
import gesture.GestureWrapper;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.activity.GalleryActivity;
import faceapp.photoeditor.face.databinding.ActivityGalleryBinding;

public abstract class RecyclerTouchHandler implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final GestureWrapper gestureDetector;

    public RecyclerTouchHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnItemTouchListener(this);
        gestureDetector = new GestureWrapper(this.recyclerView.getContext(),
                new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

        }
        // The detector needs every event, starting with ACTION_DOWN, to recognise long presses and
        // taps. Returning false leaves the stream with the RecyclerView.
        gestureDetector.impl.detector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        gestureDetector.impl.detector.onTouchEvent(event);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final void onLongPress(MotionEvent e) {
            // Presses on gaps between items have no child view and are ignored.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return;

            int position = recyclerView.getChildViewHolder(
                    view).getAdapterPosition();
            // NO_POSITION means the holder has no adapter position yet, for example during a
            // pending layout. Returning avoids reading the adapter at -1.
            if (position == RecyclerView.NO_POSITION) return;
            // The concrete handler must be a GalleryPresenter. This cast is outside the try, so a
            // ClassCastException is not caught below.
            GalleryPresenter galleryPresenter = (GalleryPresenter) RecyclerTouchHandler.this;
            // The flag is set before the duplicate-tip check, so it stays true even when no new
            // tip opens.
            galleryPresenter.longPressed = true;
            GalleryActivity act = galleryPresenter.activity;
            GalleryItem gi = act.getAdapter().getItem(position);
            int[] moveLeftPos = new int[]{0, 0};
            try {
                // Repeated long presses do not stack a second tip fragment.
                if (FragmentNavigator.INSTANCE.find(act, PressTipFragment.class) != null) {
                    return;
                }
                // The inline press hint is hidden while the tip overlay is up.
                ViewUtils.setVisibility(View.INVISIBLE, ((ActivityGalleryBinding) act.getVb()).tipsPress);

                Bundle bundle = new Bundle();
                bundle.putInt(AppHelper.decodeString("", ""), moveLeftPos[0]);
                bundle.putInt(AppHelper.decodeString("", ""), moveLeftPos[1]);
                bundle.putParcelable(AppHelper.decodeString("", ""), gi);
                AppHelper.decodeString("", "");
                // The tip is placed in the container_tips view and receives the item and both zero
                // offsets.
                DialogLauncher.INSTANCE.show(act,
                        PressTipFragment.class,
                        bundle,
                        R.id.container_tips,
                        true,
                        false);

            } catch (Exception e1) {
                // Failures while finding or showing the tip are only logged, and the gesture ends
                // normally.
                e1.printStackTrace();
            }

        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 can be null when the detector did not see the initial down event.
            if ((e1 != null) && (e2 != null)) {
                View view = recyclerView.findChildViewUnder(e2.getX(), e2.getY());
                if (view == null) return true;

                // Math.max clamps NO_POSITION to the first item, so -1 becomes 0.
                int position = Math.max(recyclerView
                                                .getChildViewHolder(view)
                                                .getAdapterPosition(),
                                        0);
                // True reports the scroll as consumed to the detector only, since interception is
                // never claimed.
                return true;
            }
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            // A double tap on empty space is still reported as handled.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return true;

            int position = Math.max(recyclerView
                                            .getChildViewHolder(view)
                                            .getAdapterPosition(),
                                    0);
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // A single tap on empty space is still reported as handled.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return true;

            int position = Math.max(recyclerView
                                            .getChildViewHolder(view)
                                            .getAdapterPosition(),
                                    0);
            return true;
        }
    }

}
