/*
 * Bottom toolbar for an edit screen: a fixed cancel and apply pair, plus at most one tool section
 * inflated into toolsContainer. The section is chosen by a styled attribute read once in the
 * constructor. Its binding is kept in one of four fields and the rest stay null, so each setter
 * checks for null and either does nothing or passes null on when its section was not inflated.
 * Cancel and apply clicks come back to onClick, which passes them on to up to three optional
 * listeners.
 */
package faceapp.photoeditor.face.fragment.edit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import unnamed.BindingFactory;
import unnamed.ViewUtils;
import unnamed.AccessChecker;
import unnamed.BottomEditToolsBinding;
import unnamed.IconToolsBinding;
import unnamed.RecyclerToolsBinding;
import unnamed.LazyValue;
import unnamed.ImageToolsBinding;
import unnamed.UndoToolsBinding;
import unnamed.ClickGuard;
import unnamed.PropertyKeys;
import unnamed.SliderAttrIds;
import unnamed.ToolClickListener;
import unnamed.OnClickNormalToolsListener;
import unnamed.OnClickToolsListener;
import unnamed.OnClickUndoToolsListener;
import unnamed.ToolsType;

public final class BottomEditTools extends FrameLayout implements View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Root binding, created on the first getBinding call through BindingFactory; toolsContainer,
     * btnCancel and btnApply all come from it.
     */
    public final LazyValue bindingLazy;

    /**
     * Requested visibility of the two side images; the setters store it even when no image section
     * exists.
     */
    public boolean imageLeftVisible;
    public boolean imageRightVisible;

    /**
     * At most one of these four is non-null, matching the section inflated in the constructor.
     */
    public RecyclerToolsBinding recyclerTools;
    public ImageToolsBinding imageTools;
    public IconToolsBinding iconTools;
    public UndoToolsBinding undoTools;

    public OnClickToolsListener clickToolsListener;
    public OnClickNormalToolsListener clickNormalToolsListener;
    public OnClickUndoToolsListener clickUndoToolsListener;

    public BottomEditTools(Context context) {
        this(context, null, 6);
    }

    public BottomEditTools(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * The third argument is a flag mask: bit 2 discards attrs. new BottomEditTools(context) passes
     * 6 and so ignores attributes, while the two-argument form passes 4 and keeps them. The
     * defStyleAttr given to super is always 0.
     */
    public BottomEditTools(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        if ((defStyleAttr & 2) != 0) {
            attrs = null;
        }
        PropertyKeys.get("", "");
        BindingFactory bindingFactory = new BindingFactory(context, this, (byte) 19);
        this.bindingLazy = new LazyValue(bindingFactory);
        ToolsType type = ToolsType.NONE;
        PropertyKeys.get("", "");
        int toolsTypeIndex;
        // Attributes are read by index into SliderAttrIds.ATTRS, so changing that array's order
        // changes which attribute each index below reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, SliderAttrIds.ATTRS, 0, 0);
        // Index 6 selects the section: 0 recycler, 1 image, 2 icon, 3 undo. Any other value,
        // including the -1 used when the attribute is absent, gives NONE and no section.
        toolsTypeIndex = ta.getInt(6, -1);
        if (toolsTypeIndex != 0) {
            if (toolsTypeIndex != 1) {
                if (toolsTypeIndex != 2) {
                    if (toolsTypeIndex != 3) {
                        type = ToolsType.NONE;
                    } else {
                        type = ToolsType.UNDO;
                    }
                } else {
                    type = ToolsType.ICON;
                }
            } else {
                type = ToolsType.IMAGE;
            }
        } else {
            type = ToolsType.RECYCLER;
        }
        // -1 marks an icon that was not set, so that image view keeps whatever its layout gives
        // it.
        int leftIcon = ta.getResourceId(3, -1);
        this.imageLeftVisible = ta.getBoolean(1, false);
        String editToolsText = ta.getString(5);
        // A missing text becomes empty, and empty text is never applied.
        editToolsText = editToolsText != null ? editToolsText : "";
        int rightIcon = ta.getResourceId(4, -1);
        imageRightVisible = ta.getBoolean(2, false);
        ta.getResourceId(0, -1);
        // The TypedArray is recycled after the last read and before any inflation.
        ta.recycle();

        if (type != ToolsType.NONE) {
            // The branches key on ordinal(): 1 recycler, 2 image, 3 icon, 4 undo. Reordering the
            // ToolsType constants would change which layout a type gets.
            int ordinal = type.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            // Inflated with attachToRoot true, so the section becomes a child of
                            // toolsContainer at once.
                            UndoToolsBinding undoBinding = UndoToolsBinding.inflate(LayoutInflater.from(getContext()), getBinding().toolsContainer, true);
                            // The undo section starts hidden, but its buttons are wired right
                            // away, so clicks work once it is shown.
                            ViewUtils.setVisible(undoBinding.undoLayout, false);
                            undoBinding.btnUndo.setOnClickListener(new ToolClickListener(this, (byte) 2));
                            undoBinding.btnRedo.setOnClickListener(new ToolClickListener(this, (byte) 3));
                            undoTools = undoBinding;
                        }
                    } else {
                        IconToolsBinding iconBinding = IconToolsBinding.inflate(LayoutInflater.from(getContext()), getBinding().toolsContainer, true);
                        iconBinding.iconLayout.setOnClickListener(new ToolClickListener(this, (byte) 0));
                        iconTools = iconBinding;
                    }
                } else {
                    ImageToolsBinding imageBinding = ImageToolsBinding.inflate(LayoutInflater.from(getContext()), getBinding().toolsContainer, true);
                    AppCompatImageView imgLeft = imageBinding.ivLeft;

                    AppCompatImageView imgRight = imageBinding.ivRight;

                    // Visibility comes from the attribute flags, while each icon is replaced only
                    // when its resource id was given.
                    ViewUtils.setVisible(imgLeft, imageLeftVisible);
                    if (leftIcon != -1) imageBinding.ivLeft.setImageResource(leftIcon);
                    if (rightIcon != -1) imgRight.setImageResource(rightIcon);
                    ViewUtils.setVisible(imgRight, imageRightVisible);
                    if ((editToolsText.length() > 0)) imageBinding.tvTools.setText(editToolsText);
                    // The whole image section is one click target; the left and right images get
                    // no listener of their own here.
                    imageBinding.root.setOnClickListener(new ToolClickListener(this, (byte) 1));
                    imageTools = imageBinding;
                }
            } else {
                // No listener or adapter is set here; callers reach the list through
                // getRecyclerView.
                recyclerTools = RecyclerToolsBinding.inflate(LayoutInflater.from(getContext()), getBinding().toolsContainer, true);
            }
        }
        View[] clickListeners;
        // Cancel and apply exist in every variant, including NONE, and both route to this view's
        // onClick.
        clickListeners = new View[]{getBinding().btnCancel, getBinding().btnApply};

        ViewUtils.setOnClickListeners(this, clickListeners);
    }

    /**
     * The first call builds the binding; the cast relies on BindingFactory producing a
     * BottomEditToolsBinding.
     */
    private BottomEditToolsBinding getBinding() {
        return (BottomEditToolsBinding) bindingLazy.getValue();
    }

    /**
     * Hides every part of whichever section was inflated, passing null to ViewUtils for parts that
     * are absent. It leaves the imageLeftVisible and imageRightVisible fields unchanged, and hides
     * the undo section as a whole instead of disabling its buttons.
     */
    public final void resetViews() {
        RecyclerView recyclerView;
        AppCompatImageView left, right;

        recyclerView = null;
        RecyclerToolsBinding recyclerBinding = recyclerTools;
        if (recyclerBinding != null) recyclerView = recyclerBinding.recyclerView;
        ViewUtils.setVisible(recyclerView, false);

        ImageToolsBinding configImageToolsBinding = imageTools;
        if (configImageToolsBinding != null) left = configImageToolsBinding.ivLeft;
        else left = null;
        ViewUtils.setVisible(left, false);

        if (configImageToolsBinding != null) right = configImageToolsBinding.ivRight;
        else right = null;
        ViewUtils.setVisible(right, false);

        ViewUtils.setVisible(configImageToolsBinding != null ? configImageToolsBinding.tvTools : null, false);

        // The right image goes back to the help icon and the text is cleared, each only when an
        // image section exists.
        setImageRightResource(R.drawable.icon_help);
        if (configImageToolsBinding != null) configImageToolsBinding.tvTools.setText("");

        IconToolsBinding configIconToolsBinding = iconTools;
        ViewUtils.setVisible(configIconToolsBinding != null ? configIconToolsBinding.iconLayout : null, false);

        LinearLayout llUndoTools;
        UndoToolsBinding configUndoToolsBinding = undoTools;
        if (configUndoToolsBinding != null) llUndoTools = configUndoToolsBinding.undoLayout;
        else llUndoTools = null;
        ViewUtils.setVisible(llUndoTools, false);
    }

    /**
     * Enables or disables the undo and redo buttons; their visibility is left unchanged.
     */
    public final void setUndoVisibility(boolean undoEnabled, boolean redoEnabled) {
        UndoToolsBinding undoToolsBinding = undoTools;
        ViewUtils.setEnabled(undoToolsBinding != null ? undoToolsBinding.btnUndo : null, undoEnabled);
        ViewUtils.setEnabled(undoToolsBinding != null ? undoToolsBinding.btnRedo : null, redoEnabled);
    }

    /**
     * Returns null unless the recycler section was inflated, so callers must check before use.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerToolsBinding recyclerToolsBinding = recyclerTools;
        if (recyclerToolsBinding != null) {
            return recyclerToolsBinding.recyclerView;
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        PropertyKeys.get("", "");
        // A click is dropped when ClickGuard reports a rapid repeat or AccessChecker rejects it;
        // otherwise the view id decides between cancel and apply.
        if (!ClickGuard.isRapidClick() && AccessChecker.check(PropertyKeys.get("", ""))) {
            int id = view.getId();
            // Any id other than cancel lands here; only apply triggers callbacks, and any other id
            // returns with no effect.
            if (id != getBinding().btnCancel.getId()) {
                if (id == getBinding().btnApply.getId()) {
                    // All three listeners may be set at once; each non-null one is called in the
                    // fixed order tools, normal, undo.
                    OnClickToolsListener onClickToolsListener = this.clickToolsListener;
                    if (onClickToolsListener != null) {
                        onClickToolsListener.onApply();
                    }
                    OnClickNormalToolsListener onClickNormalToolsListener = this.clickNormalToolsListener;
                    if (onClickNormalToolsListener != null) {
                        onClickNormalToolsListener.onApply();
                    }

                    OnClickUndoToolsListener onClickUndoToolsListener = this.clickUndoToolsListener;
                    if (onClickUndoToolsListener != null) {
                        onClickUndoToolsListener.onApply();
                    }
                }
                return;
            }
            // Cancel mirrors apply, calling onCancel on each set listener in the same order.
            OnClickToolsListener onClickToolsListener2 = this.clickToolsListener;
            if (onClickToolsListener2 != null) {
                onClickToolsListener2.onCancel();
            }
            OnClickNormalToolsListener onClickNormalToolsListener2 = this.clickNormalToolsListener;
            if (onClickNormalToolsListener2 != null) {
                onClickNormalToolsListener2.onCancel();
            }
            OnClickUndoToolsListener onClickUndoToolsListener2 = this.clickUndoToolsListener;
            if (onClickUndoToolsListener2 != null) {
                onClickUndoToolsListener2.onCancel();
            }
        }
    }

    /**
     * Shows or hides the icon section as a whole, passing null when it was not inflated.
     */
    public final void setImageIconVisibility(boolean visible) {
        IconToolsBinding iconToolsBinding = this.iconTools;
        ViewUtils.setVisible(iconToolsBinding != null ? iconToolsBinding.iconLayout : null, visible);
    }

    /**
     * Ignored when no image section exists; setImageRightResource behaves the same way.
     */
    public final void setImageLeftResource(int resId) {
        ImageToolsBinding imageToolsBinding = this.imageTools;
        if (imageToolsBinding == null) {
            return;
        }
        imageToolsBinding.ivLeft.setImageResource(resId);
    }

    /**
     * The flag is stored before the binding is looked up, so it is kept even without an image
     * section.
     */
    public final void setImageLeftVisibility(boolean visible) {
        this.imageLeftVisible = visible;
        ImageToolsBinding imageToolsBinding = this.imageTools;
        ViewUtils.setVisible(imageToolsBinding != null ? imageToolsBinding.ivLeft : null, visible);
    }

    public final void setImageRightResource(int resId) {
        ImageToolsBinding imageToolsBinding = this.imageTools;
        if (imageToolsBinding == null) {
            return;
        }
        imageToolsBinding.ivRight.setImageResource(resId);
    }

    public final void setImageRightVisibility(boolean visible) {
        this.imageRightVisible = visible;
        ImageToolsBinding imageToolsBinding = this.imageTools;
        ViewUtils.setVisible(imageToolsBinding != null ? imageToolsBinding.ivRight : null, visible);
    }

    /**
     * Each setter replaces the one stored listener; passing null stops that listener's callbacks.
     */
    public final void setOnClickNormalToolsListener(OnClickNormalToolsListener normalToolsListener) {
        this.clickNormalToolsListener = normalToolsListener;
    }

    public final void setOnClickToolsListener(OnClickToolsListener clickToolsListener) {
        this.clickToolsListener = clickToolsListener;
    }

    public final void setOnClickUndoToolsListener(OnClickUndoToolsListener listener) {
        this.clickUndoToolsListener = listener;
    }

    /**
     * Makes the text visible first, then sets it from a string resource. With no image section,
     * null is passed for visibility and the text step returns early.
     */
    public final void setToolsText(int resId) {
        ImageToolsBinding imageToolsBinding = this.imageTools;
        ViewUtils.setVisible(imageToolsBinding != null ? imageToolsBinding.tvTools : null, true);
        if (imageToolsBinding == null) {
            return;
        }
        imageToolsBinding.tvTools.setText(resId);
    }
}
