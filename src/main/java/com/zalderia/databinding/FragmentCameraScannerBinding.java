/*
 * Turns an inflated scanner layout into one object with typed fields, so callers reach the camera
 * preview, loader, mask, texts and icons without repeating lookups. The static bind method
 * resolves seven ids under the given root in a fixed order, and the private constructor only
 * stores what bind found. Either every field is non-null and the root is a ConstraintLayout, or
 * bind throws and no binding exists. getRoot returns the same root object that was passed to bind.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.SegmentedLoader;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references for the scanner screen: camera preview, mask, loader, title, an
 * unread-message text and back and flash icons. The root is a ConstraintLayout.
 */
public final class FragmentCameraScannerBinding implements ViewBinding {
    /**
     * The view given to bind, narrowed to ConstraintLayout. getRoot hands it back unchanged.
     */
    private final ConstraintLayout rootView;
    /**
     * Each field is final and assigned once, so it keeps pointing at the view found at bind time
     * even if the hierarchy later changes.
     */
    public final TextView scannerDontRead;
    public final ImageView scannerIconBack;
    public final ImageView scannerIconFlash;
    public final SegmentedLoader scannerLoader;
    public final ImageView scannerMask;
    public final PreviewView scannerPreview;
    public final TextView scannerTitle;

    /**
     * Private, so bind, which has already checked every argument for null, is the only way to
     * build an instance.
     */
    private FragmentCameraScannerBinding(
            ConstraintLayout rootView,
            TextView scannerDontRead,
            ImageView scannerIconBack,
            ImageView scannerIconFlash,
            SegmentedLoader scannerLoader,
            ImageView scannerMask,
            PreviewView scannerPreview,
            TextView scannerTitle) {
        this.rootView = rootView;
        this.scannerDontRead = scannerDontRead;
        this.scannerIconBack = scannerIconBack;
        this.scannerIconFlash = scannerIconFlash;
        this.scannerLoader = scannerLoader;
        this.scannerMask = scannerMask;
        this.scannerPreview = scannerPreview;
        this.scannerTitle = scannerTitle;
    }

    /**
     * Returns ConstraintLayout, narrower than the View that ViewBinding declares, so callers need
     * no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires seven children in the order below and fails on the first one absent. The cast of
     * the root to ConstraintLayout happens only after all seven were found.
     */
    public static FragmentCameraScannerBinding bind(View rootView) {
        // Holds the ID of the latest lookup and names the missing view in the exception.
        int id;
        // Unlike a chain of breaks, the nested ifs simply reach the end of this block when any
        // lookup returns null, and control falls through to the single throw with id still naming
        // that lookup.
        missingId: {
            id = R.id.scanner_dont_read;
            TextView scannerDontRead = rootView.findViewById(id);
            if (scannerDontRead != null) {
                id = R.id.scanner_icon_back;
                ImageView scannerIconBack = rootView.findViewById(id);
                if (scannerIconBack != null) {
                    id = R.id.scanner_icon_flash;
                    ImageView scannerIconFlash = rootView.findViewById(id);
                    if (scannerIconFlash != null) {
                        id = R.id.scanner_loader;
                        SegmentedLoader scannerLoader = rootView.findViewById(id);
                        if (scannerLoader != null) {
                            id = R.id.scanner_mask;
                            ImageView scannerMask = rootView.findViewById(id);
                            if (scannerMask != null) {
                                id = R.id.scanner_preview;
                                // The view under scanner_preview must be a CameraX PreviewView or
                                // a subclass. Any other type fails with ClassCastException at this
                                // assignment.
                                PreviewView scannerPreview = rootView.findViewById(id);
                                if (scannerPreview != null) {
                                    id = R.id.scanner_title;
                                    TextView scannerTitle = rootView.findViewById(id);
                                    if (scannerTitle != null) {
                                        // Arguments go in constructor order. Several neighbours
                                        // share a type (two ImageViews, two TextViews), so a swap
                                        // would compile and bind the wrong view.
                                        return new FragmentCameraScannerBinding((ConstraintLayout) rootView, scannerDontRead,
                                                scannerIconBack, scannerIconFlash, scannerLoader, scannerMask,
                                                scannerPreview, scannerTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path that reaches here has a null lookup for the ID held in id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only scanner_mask is absent, the first four checks pass, id is left at
        // scanner_mask, scanner_preview and scanner_title are never looked up, and the message
        // ends with scanner_mask's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
