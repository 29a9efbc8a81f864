/*
 * Maps one inflated layout, whose root is a ConstraintLayout, to typed public references for its
 * child views and one nested binding. Callers either inflate the layout through an inflate
 * overload or pass an already inflated root straight to bind. Both routes end in bind, which looks
 * up each required child by id in a fixed order, casts it to its declared type and hands the
 * results to the private constructor. A missing child aborts binding with an exception naming that
 * id, so each view reference in a returned binding is non-null. The root itself is exposed through
 * getRoot.
 */
package faceapp.photoeditor.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import faceapp.photoeditor.face.faceedit.faceeditor.R;
import faceapp.photoeditor.face.makeup.view.MakeUpColorView;
import faceapp.photoeditor.face.photoproc.editview.face.FacePicEditorView;
import faceapp.photoeditor.face.widget.EraserSizeView;
import faceapp.photoeditor.face.widget.FontTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, and every field is final. The set
 * of references is therefore fixed once binding succeeds, and showing or hiding views later keeps
 * the same objects. The class holds references only, with no listeners or state of its own.
 */
public final class EditLayoutViewNewBinding implements ViewBinding {
    /**
     * Each public view field refers to a descendant of the root found by its own id. The field
     * type is the class the lookup result was cast to, so class-specific methods can be called
     * without another cast.
     */
    public final FrameLayout bodyEditorContainer;
    public final FrameLayout bottomLayout;
    public final ConstraintLayout bottomLayoutParent;
    public final FrameLayout bottomLayoutSub;
    public final FrameLayout bottomLayoutSubFilter;
    public final FrameLayout bottomLayoutSuper;
    public final FrameLayout bottomLayoutSuperAdjust;
    public final AppCompatImageView btnCompare;
    public final CardView cardColor;
    public final CardView cardSize;
    public final FrameLayout containerGetSameOne;
    /**
     * Typed as plain View because bind stores this lookup result without a cast. The same holds
     * for topBar and topSpace, so any view class at these ids is accepted.
     */
    public final View dividerBottom;
    public final AppCompatImageView editPro;
    public final FacePicEditorView editView;
    public final MakeUpColorView eyeBrowsColorView;
    public final FrameLayout flMakeupTips;
    public final FrameLayout fullContainerLoadingEffect;
    public final FrameLayout fullContainerRemovePro;
    public final FrameLayout fullContainerSelectFace;
    /**
     * Holds the ViewStub object itself. ViewStub.inflate removes the stub from its parent and puts
     * the inflated content in its place, so after inflation this field still points at the
     * detached stub. The inflated content must be taken from the return value of inflate().
     */
    public final ViewStub fullContainerSwapFace;
    public final FrameLayout fullContainerUnlockAd;
    public final FrameLayout fullMask;
    public final RadioGroup genderRadioGroup;
    public final AppCompatImageView iconBack;
    public final AppCompatImageView ivMakeupTips;
    public final AppCompatImageView ivSelectFace;
    public final LinearLayout llGenderTip;
    public final LinearLayout llRemoveWrinkle;
    public final FrameLayout middleLayoutParent;
    public final FrameLayout notch;
    public final FrameLayout previewLayout;
    /**
     * Not a view but the binding object of a nested layout. It is built by passing the child found
     * at R.id.vq to IndeterminateProgressDialogBinding.bind, and that layout's views are reached
     * through this object.
     */
    public final IndeterminateProgressDialogBinding progressbarLayout1;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RecyclerView rvColor;
    public final RecyclerView rvFunc;
    public final RecyclerView rvSize;
    public final AppCompatImageView save;
    public final FrameLayout subEditorContainer;
    public final EraserSizeView tattooEraserPreview;
    public final View topBar;
    public final View topSpace;
    public final FontTextView tvNoFaceTips;
    public final FontTextView tvRemoveTipsText;
    public final FontTextView tvReportIssue;
    public final FontTextView tvReportIssueSuccess;
    /**
     * vsRemoveBottom and vsSubEdit are stubs like fullContainerSwapFace and share its rule: after
     * inflation these fields refer to the detached stubs, not the inflated content.
     */
    public final ViewStub vsRemoveBottom;
    public final ViewStub vsSubEdit;
    /**
     * Private and readable only through getRoot. It is the same view bind received, after the cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Arguments are assigned purely by position, and many share a type, so the single call in bind
     * must keep exactly this order. For example, the seventh FrameLayout argument, found at
     * R.id.gm, lands in containerGetSameOne; swapping it with any other FrameLayout argument would
     * still compile but bind the wrong view. The first ConstraintLayout parameter is the root and
     * the second becomes bottomLayoutParent.
     */
    private EditLayoutViewNewBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, AppCompatImageView appCompatImageView, CardView cardView, CardView cardView2, FrameLayout frameLayout7, View view, AppCompatImageView appCompatImageView2, FacePicEditorView facePicEditorView, MakeUpColorView makeUpColorView, FrameLayout frameLayout8, FrameLayout frameLayout9, FrameLayout frameLayout10, FrameLayout frameLayout11, ViewStub viewStub, FrameLayout frameLayout12, FrameLayout frameLayout13, RadioGroup radioGroup, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout14, FrameLayout frameLayout15, FrameLayout frameLayout16, IndeterminateProgressDialogBinding indeterminateProgressDialogBinding, RadioButton radioButton, RadioButton radioButton2, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, AppCompatImageView appCompatImageView6, FrameLayout frameLayout17, EraserSizeView eraserSizeView, View view2, View view3, FontTextView fontTextView, FontTextView fontTextView2, FontTextView fontTextView3, FontTextView fontTextView4, ViewStub viewStub2, ViewStub viewStub3) {
        this.rootView = constraintLayout;
        this.bodyEditorContainer = frameLayout;
        this.bottomLayout = frameLayout2;
        this.bottomLayoutParent = constraintLayout2;
        this.bottomLayoutSub = frameLayout3;
        this.bottomLayoutSubFilter = frameLayout4;
        this.bottomLayoutSuper = frameLayout5;
        this.bottomLayoutSuperAdjust = frameLayout6;
        this.btnCompare = appCompatImageView;
        this.cardColor = cardView;
        this.cardSize = cardView2;
        this.containerGetSameOne = frameLayout7;
        this.dividerBottom = view;
        this.editPro = appCompatImageView2;
        this.editView = facePicEditorView;
        this.eyeBrowsColorView = makeUpColorView;
        this.flMakeupTips = frameLayout8;
        this.fullContainerLoadingEffect = frameLayout9;
        this.fullContainerRemovePro = frameLayout10;
        this.fullContainerSelectFace = frameLayout11;
        this.fullContainerSwapFace = viewStub;
        this.fullContainerUnlockAd = frameLayout12;
        this.fullMask = frameLayout13;
        this.genderRadioGroup = radioGroup;
        this.iconBack = appCompatImageView3;
        this.ivMakeupTips = appCompatImageView4;
        this.ivSelectFace = appCompatImageView5;
        this.llGenderTip = linearLayout;
        this.llRemoveWrinkle = linearLayout2;
        this.middleLayoutParent = frameLayout14;
        this.notch = frameLayout15;
        this.previewLayout = frameLayout16;
        // Stores the nested binding object, not the raw child view it was built from.
        this.progressbarLayout1 = indeterminateProgressDialogBinding;
        this.rbFemale = radioButton;
        this.rbMale = radioButton2;
        this.rvColor = recyclerView;
        this.rvFunc = recyclerView2;
        this.rvSize = recyclerView3;
        this.save = appCompatImageView6;
        this.subEditorContainer = frameLayout17;
        this.tattooEraserPreview = eraserSizeView;
        this.topBar = view2;
        this.topSpace = view3;
        this.tvNoFaceTips = fontTextView;
        this.tvRemoveTipsText = fontTextView2;
        this.tvReportIssue = fontTextView3;
        this.tvReportIssueSuccess = fontTextView4;
        this.vsRemoveBottom = viewStub2;
        this.vsSubEdit = viewStub3;
    }

    /**
     * Inflates with no parent and without attaching. As a result, layout_ attributes on the
     * layout's root element yield no LayoutParams until the caller adds the root to a container.
     * Use the three-argument overload when a parent is known.
     */
    public static EditLayoutViewNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates R.layout.c3 and binds it. When z is true the new root is also added to viewGroup,
     * which must then be non-null, or addView throws a NullPointerException. A null viewGroup
     * works only with z false.
     */
    public static EditLayoutViewNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching is always passed as false here, so the inflater returns the layout's own root,
        // which bind needs. With true, the inflater would return viewGroup instead, and bind would
        // search and cast the parent. Passing viewGroup still lets the inflater build fitting
        // LayoutParams for the root.
        View inflate = layoutInflater.inflate(R.layout.c3, viewGroup, false);
        if (z) {
            // The root is attached by hand after inflation so the returned view stays the layout
            // root. addView places it as the last child of viewGroup.
            viewGroup.addView(inflate);
        }
        // Binding runs after attaching. If a lookup in bind fails while z is true, the root has
        // already been added to viewGroup.
        return bind(inflate);
    }

    /**
     * Accepts the root of an already inflated c3 layout and returns a binding only when every
     * required child is found. Each step first stores the id about to be searched in i, then
     * performs the lookup. The nested ifs continue only on a non-null result, so on the first null
     * the chain falls through to the throw with i still naming that id. A view that is present but
     * of another class fails its cast with ClassCastException instead.
     */
    public static EditLayoutViewNewBinding bind(View view) {
        // i starts at the first id, so if the very first lookup fails the error already names it.
        int i = R.id.d1;
        // ViewBindings.findChildViewById searches beneath view rather than view itself, and
        // returns null when no descendant carries the id.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.d1);
        if (frameLayout != null) {
            // Every later step repeats this pattern: assign i, look up, test for null. Adding a
            // required view needs all three, plus a matching constructor parameter and an argument
            // in the same position at the final call.
            i = R.id.d7;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.d7);
            if (frameLayout2 != null) {
                i = R.id.d8;
                // This ConstraintLayout is a child, later stored as bottomLayoutParent. It is
                // distinct from the root, which is cast at the end of bind.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.d8);
                if (constraintLayout != null) {
                    i = R.id.d_;
                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.d_);
                    if (frameLayout3 != null) {
                        i = R.id.da;
                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.da);
                        if (frameLayout4 != null) {
                            i = R.id.db;
                            FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.db);
                            if (frameLayout5 != null) {
                                i = R.id.dc;
                                FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.dc);
                                if (frameLayout6 != null) {
                                    i = R.id.dy;
                                    // Casting to AppCompatImageView throws ClassCastException if
                                    // the view at this id is a plain ImageView or any other
                                    // non-subclass. The null check does not catch a wrong type.
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dy);
                                    if (appCompatImageView != null) {
                                        i = R.id.fa;
                                        // The two CardView lookups, at R.id.fa and then R.id.fb,
                                        // end up in cardColor and cardSize in that order.
                                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.fa);
                                        if (cardView != null) {
                                            i = R.id.fb;
                                            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.fb);
                                            if (cardView2 != null) {
                                                i = R.id.gm;
                                                FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.gm);
                                                if (frameLayout7 != null) {
                                                    i = R.id.hv;
                                                    // Stored as a plain View without a cast, so any view
                                                    // class at this id passes and only its absence
                                                    // fails.
                                                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.hv);
                                                    if (findChildViewById != null) {
                                                        i = R.id.id;
                                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.id);
                                                        if (appCompatImageView2 != null) {
                                                            i = R.id.jb;
                                                            // The cast requires the view at R.id.jb to be a
                                                            // FacePicEditorView or a subclass of it.
                                                            FacePicEditorView facePicEditorView = (FacePicEditorView) ViewBindings.findChildViewById(view, R.id.jb);
                                                            if (facePicEditorView != null) {
                                                                i = R.id.iu;
                                                                // Lookup order follows the constructor's parameter
                                                                // order, not id order. R.id.jb is searched before
                                                                // R.id.iu, so when both are missing the message
                                                                // names R.id.jb.
                                                                MakeUpColorView makeUpColorView = (MakeUpColorView) ViewBindings.findChildViewById(view, R.id.iu);
                                                                if (makeUpColorView != null) {
                                                                    i = R.id.jm;
                                                                    FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.jm);
                                                                    if (frameLayout8 != null) {
                                                                        i = R.id.k1;
                                                                        // Four FrameLayouts fill fullContainerLoadingEffect,
                                                                        // fullContainerRemovePro, fullContainerSelectFace
                                                                        // and fullContainerUnlockAd in that order. They sit
                                                                        // at R.id.k1, R.id.k4 and R.id.k7, then at R.id.k9
                                                                        // after the stub lookup.
                                                                        FrameLayout frameLayout9 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.k1);
                                                                        if (frameLayout9 != null) {
                                                                            i = R.id.k4;
                                                                            FrameLayout frameLayout10 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.k4);
                                                                            if (frameLayout10 != null) {
                                                                                i = R.id.k7;
                                                                                FrameLayout frameLayout11 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.k7);
                                                                                if (frameLayout11 != null) {
                                                                                    i = R.id.k8;
                                                                                    // The stub is looked up and cast as a ViewStub, so
                                                                                    // bind must run while the stub is still in the tree.
                                                                                    // ViewStub.inflate removes the stub from its parent.
                                                                                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, R.id.k8);
                                                                                    if (viewStub != null) {
                                                                                        i = R.id.k9;
                                                                                        FrameLayout frameLayout12 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.k9);
                                                                                        if (frameLayout12 != null) {
                                                                                            i = R.id.k_;
                                                                                            FrameLayout frameLayout13 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.k_);
                                                                                            if (frameLayout13 != null) {
                                                                                                i = R.id.kh;
                                                                                                // The RadioGroup and the two RadioButtons found
                                                                                                // later at R.id.w_ and R.id.wb are looked up
                                                                                                // independently. bind does not check that the
                                                                                                // buttons sit inside this group.
                                                                                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.kh);
                                                                                                if (radioGroup != null) {
                                                                                                    i = R.id.le;
                                                                                                    // R.id.le, R.id.nn and R.id.oj become iconBack,
                                                                                                    // ivMakeupTips and ivSelectFace, each cast to
                                                                                                    // AppCompatImageView.
                                                                                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.le);
                                                                                                    if (appCompatImageView3 != null) {
                                                                                                        i = R.id.nn;
                                                                                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.nn);
                                                                                                        if (appCompatImageView4 != null) {
                                                                                                            i = R.id.oj;
                                                                                                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.oj);
                                                                                                            if (appCompatImageView5 != null) {
                                                                                                                i = R.id.qy;
                                                                                                                // Two LinearLayout lookups follow in order:
                                                                                                                // llGenderTip at R.id.qy, then llRemoveWrinkle at
                                                                                                                // R.id.rb.
                                                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.qy);
                                                                                                                if (linearLayout != null) {
                                                                                                                    i = R.id.rb;
                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rb);
                                                                                                                    if (linearLayout2 != null) {
                                                                                                                        i = R.id.sv;
                                                                                                                        // Three FrameLayouts in sequence, at R.id.sv,
                                                                                                                        // R.id.ub and R.id.vh, become middleLayoutParent,
                                                                                                                        // notch and previewLayout.
                                                                                                                        FrameLayout frameLayout14 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sv);
                                                                                                                        if (frameLayout14 != null) {
                                                                                                                            i = R.id.ub;
                                                                                                                            FrameLayout frameLayout15 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ub);
                                                                                                                            if (frameLayout15 != null) {
                                                                                                                                i = R.id.vh;
                                                                                                                                FrameLayout frameLayout16 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.vh);
                                                                                                                                if (frameLayout16 != null) {
                                                                                                                                    i = R.id.vq;
                                                                                                                                    // The child at R.id.vq is found as a plain View and
                                                                                                                                    // only then handed to the nested binding's bind,
                                                                                                                                    // which maps that subtree. Exceptions from that call
                                                                                                                                    // are not caught here and propagate before the
                                                                                                                                    // remaining lookups run.
                                                                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.vq);
                                                                                                                                    if (findChildViewById2 != null) {
                                                                                                                                        // The nested binding is created in the middle of the
                                                                                                                                        // chain. If a later lookup fails, this object is
                                                                                                                                        // dropped along with the other partial results.
                                                                                                                                        IndeterminateProgressDialogBinding bind = IndeterminateProgressDialogBinding.bind(findChildViewById2);
                                                                                                                                        i = R.id.w_;
                                                                                                                                        // rbFemale receives the R.id.w_ button and rbMale
                                                                                                                                        // the R.id.wb button, by their positions in the
                                                                                                                                        // constructor call.
                                                                                                                                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.w_);
                                                                                                                                        if (radioButton != null) {
                                                                                                                                            i = R.id.wb;
                                                                                                                                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.wb);
                                                                                                                                            if (radioButton2 != null) {
                                                                                                                                                i = R.id.xs;
                                                                                                                                                // Three RecyclerView lookups fill rvColor, rvFunc
                                                                                                                                                // and rvSize in that order. bind only finds them and
                                                                                                                                                // sets no adapter or layout manager.
                                                                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.xs);
                                                                                                                                                if (recyclerView != null) {
                                                                                                                                                    i = R.id.xu;
                                                                                                                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.xu);
                                                                                                                                                    if (recyclerView2 != null) {
                                                                                                                                                        i = R.id.y7;
                                                                                                                                                        RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.y7);
                                                                                                                                                        if (recyclerView3 != null) {
                                                                                                                                                            i = R.id.yb;
                                                                                                                                                            // R.id.yb is the sixth AppCompatImageView argument
                                                                                                                                                            // and becomes the save field.
                                                                                                                                                            AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.yb);
                                                                                                                                                            if (appCompatImageView6 != null) {
                                                                                                                                                                i = R.id.a0t;
                                                                                                                                                                // subEditorContainer is the seventeenth and last
                                                                                                                                                                // FrameLayout argument, found at R.id.a0t.
                                                                                                                                                                FrameLayout frameLayout17 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.a0t);
                                                                                                                                                                if (frameLayout17 != null) {
                                                                                                                                                                    i = R.id.a1g;
                                                                                                                                                                    // As with every cast here, a view of another class
                                                                                                                                                                    // at R.id.a1g throws ClassCastException rather than
                                                                                                                                                                    // the missing-view error.
                                                                                                                                                                    EraserSizeView eraserSizeView = (EraserSizeView) ViewBindings.findChildViewById(view, R.id.a1g);
                                                                                                                                                                    if (eraserSizeView != null) {
                                                                                                                                                                        i = R.id.a2o;
                                                                                                                                                                        // R.id.a2o and R.id.a2t are both stored uncast as
                                                                                                                                                                        // plain Views, becoming topBar and topSpace
                                                                                                                                                                        // respectively.
                                                                                                                                                                        View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.a2o);
                                                                                                                                                                        if (findChildViewById3 != null) {
                                                                                                                                                                            i = R.id.a2t;
                                                                                                                                                                            View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.a2t);
                                                                                                                                                                            if (findChildViewById4 != null) {
                                                                                                                                                                                i = R.id.a4n;
                                                                                                                                                                                // Four FontTextView lookups fill tvNoFaceTips,
                                                                                                                                                                                // tvRemoveTipsText, tvReportIssue and
                                                                                                                                                                                // tvReportIssueSuccess in that order.
                                                                                                                                                                                FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(view, R.id.a4n);
                                                                                                                                                                                if (fontTextView != null) {
                                                                                                                                                                                    i = R.id.a53;
                                                                                                                                                                                    FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(view, R.id.a53);
                                                                                                                                                                                    if (fontTextView2 != null) {
                                                                                                                                                                                        i = R.id.a56;
                                                                                                                                                                                        FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(view, R.id.a56);
                                                                                                                                                                                        if (fontTextView3 != null) {
                                                                                                                                                                                            i = R.id.a57;
                                                                                                                                                                                            FontTextView fontTextView4 = (FontTextView) ViewBindings.findChildViewById(view, R.id.a57);
                                                                                                                                                                                            if (fontTextView4 != null) {
                                                                                                                                                                                                i = R.id.a7h;
                                                                                                                                                                                                // The last two lookups are again ViewStubs, becoming
                                                                                                                                                                                                // vsRemoveBottom and vsSubEdit. Both must still be
                                                                                                                                                                                                // uninflated when bind runs.
                                                                                                                                                                                                ViewStub viewStub2 = (ViewStub) ViewBindings.findChildViewById(view, R.id.a7h);
                                                                                                                                                                                                if (viewStub2 != null) {
                                                                                                                                                                                                    i = R.id.a7i;
                                                                                                                                                                                                    // This is the last lookup; its success is the only
                                                                                                                                                                                                    // path to constructing the binding.
                                                                                                                                                                                                    ViewStub viewStub3 = (ViewStub) ViewBindings.findChildViewById(view, R.id.a7i);
                                                                                                                                                                                                    if (viewStub3 != null) {
                                                                                                                                                                                                        // Reached only when every lookup above succeeded.
                                                                                                                                                                                                        // The root is cast to ConstraintLayout here, last of
                                                                                                                                                                                                        // all, so a root of another class is detected only
                                                                                                                                                                                                        // after every child was found. That case throws
                                                                                                                                                                                                        // ClassCastException rather than the missing-view
                                                                                                                                                                                                        // error.
                                                                                                                                                                                                        return new EditLayoutViewNewBinding((ConstraintLayout) view, frameLayout, frameLayout2, constraintLayout, frameLayout3, frameLayout4, frameLayout5, frameLayout6, appCompatImageView, cardView, cardView2, frameLayout7, findChildViewById, appCompatImageView2, facePicEditorView, makeUpColorView, frameLayout8, frameLayout9, frameLayout10, frameLayout11, viewStub, frameLayout12, frameLayout13, radioGroup, appCompatImageView3, appCompatImageView4, appCompatImageView5, linearLayout, linearLayout2, frameLayout14, frameLayout15, frameLayout16, bind, radioButton, radioButton2, recyclerView, recyclerView2, recyclerView3, appCompatImageView6, frameLayout17, eraserSizeView, findChildViewById3, findChildViewById4, fontTextView, fontTextView2, fontTextView3, fontTextView4, viewStub2, viewStub3);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the full
        // resource name in package:type/entry form, so for a missing R.id.fa the message is the
        // fixed prefix followed by that name. Only the first missing id in lookup order is
        // reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same root instance bind received, typed as ConstraintLayout to narrow the
     * ViewBinding return type. Adding it to or removing it from a parent is up to the caller
     * unless inflate attached it.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
