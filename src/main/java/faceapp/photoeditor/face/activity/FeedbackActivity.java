/*
 * Runs a feedback screen where the user types a message, taps one of five rating stars, may pick
 * reasons from a list and may attach photos from the camera or a picked result. onCreate fills the
 * reason list and builds the views through initViews, then sets up edge-to-edge window handling,
 * which onWindowFocusChanged re-applies and onDestroy releases. Photo paths and the typed text
 * feed updateSubmitState, which enables submit once the text has at least six characters or at
 * least one photo is attached. onSaveInstanceState and onRestoreInstanceState carry the text,
 * photo paths, camera Uri and both lists' layout-manager states across recreation, and onResume
 * reapplies the list states.
 */
package faceapp.photoeditor.face.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.obrobex.feedbacklib.widget.FbStarCheckView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import unnamed.ActivityActionHandler;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultBlock;
import unnamed.ClickGuard;
import unnamed.ConsentRequestParams;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DecorViewHolder;
import kotlinx.coroutines.Dispatchers;
import unnamed.EdgeToEdgeController;
import unnamed.InputWatcher;
import unnamed.InsetsController;
import unnamed.InsetsHelper;
import unnamed.IoDispatcher;
import unnamed.LegacyInsetsController;
import unnamed.LocaleHelper;
import unnamed.ListUtils;
import unnamed.PhotoAdapter;
import unnamed.PropertyKeys;
import unnamed.R30InsetsController;
import unnamed.R35InsetsController;
import app.ui.gallery.ReasonAdapter;
import app.ui.gallery.ReasonType;
import unnamed.ReasonSelectListener;
import unnamed.SystemBarStyle;
import unnamed.StringUtils;
import unnamed.ThemeHelper;
import unnamed.TypefaceUtils;
import unnamed.ViewCompat;
import unnamed.ViewUtils;
import unnamed.WindowContent;
import unnamed.WindowInsetsOwner;
import unnamed.WindowInsetsState;
import unnamed.BaseShareActivity;

public class FeedbackActivity extends BaseShareActivity implements View.OnClickListener, WindowInsetsOwner {
    private static final String TAG = "feedback_";
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; each write there has a
     * matching read under the same key.
     */
    private static final String BUNDLE_EXTRA_FEEDBACK_CONTENT = "extra_feedback_content";
    private static final String BUNDLE_EXTRA_FEEDBACK_TYPE = "extra_feedback_type";
    private static final String BUNDLE_EXTRA_FEEDBACK_IMAGE = "extra_feedback_image";
    private static final String BUNDLE_EXTRA_FEEDBACK_CAMERA = "extra_feedback_camera";
    private static final String BUNDLE_EXTRA_FEEDBACK_PHOTOS = "extra_feedback_photos";

    public WindowContent statusBarController;
    public EdgeToEdgeController windowController;
    public View topSpace;

    public TextView submitView;

    /**
     * Null-checked in updateSubmitState and initViews; those calls throw NullPointerException if
     * it is null.
     */
    public ConsentRequestParams reasonHolder = new ConsentRequestParams((byte) 23);

    public PhotoAdapter photoAdapter;
    public TextView reasonLabel;
    public EditText feedbackInput;

    public ReasonAdapter reasonAdapter;
    /**
     * Five reason entries, each built with false as its second argument; onCreate assigns this
     * same list object to feedbackTypes.
     */
    public final ArrayList<ReasonType> feedbackOptions = ListUtils.arrayListOf(
            new ReasonType[]{
                    new ReasonType(PropertyKeys.decode("", ""), false),
                    new ReasonType(PropertyKeys.decode("", ""), false),
                    new ReasonType(PropertyKeys.decode("", ""), false),
                    new ReasonType(PropertyKeys.decode("", ""), false),
                    new ReasonType(PropertyKeys.decode("", ""), false),
            });

    public RecyclerView photoList;
    public RecyclerView reasonList;
    /**
     * Layout-manager states kept from onRestoreInstanceState until onResume, when the lists exist
     * and have layout managers to restore into.
     */
    public Parcelable photoListState;
    public Parcelable reasonListState;
    public ArrayList<ReasonType> feedbackTypes = new ArrayList<>();
    /**
     * Paths of attached photos; the same list object is handed to PhotoAdapter in initViews and is
     * appended to by addPhotoFromUri and on restore.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public Uri cameraUri;
    public ImageView warningIcon;
    public FbStarCheckView star1;
    public FbStarCheckView star2;
    public FbStarCheckView star3;
    public FbStarCheckView star4;
    public FbStarCheckView star5;

    @Override
    public final void attachBaseContext(Context newBase) {
        // getClass() on a null argument throws NullPointerException, so this acts as a null check.
        newBase.getClass();
        LocaleHelper.INSTANCE.getClass();
        // Wraps the base context with LocaleHelper's current locale, so resources and strings
        // resolve in that locale.
        super.attachBaseContext(LocaleHelper.wrap(newBase, LocaleHelper.currentLocale()));
    }

    @Override
    public final WindowInsetsState getWindowInsetsState() {
        return this.windowInsetsState;
    }

    /**
     * Created with the instance, so getWindowInsetsState returns it even though the field is
     * declared after the method.
     */
    public final WindowInsetsState windowInsetsState = new WindowInsetsState();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before initViews, which calls super.onCreate, so the theme is in place before the
        // base activity sets up.
        ThemeHelper.apply(this);

        ArrayList<ReasonType> arrayList = feedbackOptions;
        arrayList.getClass();
        // Must come before initViews, which hides the reason label and list when this list is
        // empty and otherwise builds the reason adapter from it.
        feedbackTypes = arrayList;

        initViews(savedInstanceState);

        Window window = getWindow();
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Value 1 is the short-edges cutout mode, so content may draw into a display cutout along
        // the short edges.
        attributes.layoutInDisplayCutoutMode = 1;
        window.setAttributes(attributes);
        View decorView = window.getDecorView();

        DecorViewHolder decorInsetsHolder = new DecorViewHolder(decorView);
        InsetsController roundedCornerView;
        // Picks the insets controller for the running API level: 35 and up, 30 to 34, or older.
        if (Build.VERSION.SDK_INT >= 35) {
            roundedCornerView = new R35InsetsController(window, decorInsetsHolder);
        } else if (Build.VERSION.SDK_INT >= 30) {
            roundedCornerView = new R30InsetsController(window, decorInsetsHolder);
        } else {
            roundedCornerView = new LegacyInsetsController(window, decorInsetsHolder);
        }
        roundedCornerView.applyBarsBehavior();
        // Hides the bars selected by type 1 at startup; onWindowFocusChanged hides or shows them
        // again on each focus gain.
        roundedCornerView.hide(1);

        topSpace = findViewById(R.id.top_space);

        FrameLayout frameLayout = findViewById(android.R.id.content);
        View parent = frameLayout.getChildAt(0);
        // Wraps the first child of the content frame, the root of the inflated layout; the same
        // view later receives the window insets.
        statusBarController = new WindowContent(this, parent, false, parent);
        int color = getColor(android.R.color.transparent);
        statusBarController.setSystemBarStyle(
                new SystemBarStyle(color, true)
        );

        Window window1 = getWindow();
        window1.getClass();
        WindowContent content = statusBarController;
        // Guard that raises through StringUtils when statusBarController is unset; it was assigned
        // just above.
        if (content == null) {
            StringUtils.throwUninitializedProperty(PropertyKeys.decode("", ""));
            throw null;
        }
        // Ties the window, the content frame, this activity's insets state and the status bar
        // controller together; onWindowFocusChanged reads its window, hideStatusBar, windowContent
        // and rootView fields.
        windowController = new EdgeToEdgeController(
                window1,
                frameLayout,
                this.windowInsetsState,
                content,
                true,
                false
        );

        parent.getClass();
        Class<FeedbackActivity> clazz = FeedbackActivity.class;
        unnamed.ActivityActionHandler actionHandler = new ActivityActionHandler(1, this, clazz, PropertyKeys.decode("", ""), PropertyKeys.decode("", ""), 0, (byte) 9);
        // Applies window insets to the layout root using the shared insets state and the action
        // handler built just above.
        InsetsHelper.applyWindowInsets(parent, this, windowInsetsState, actionHandler);

        ViewUtils.INSTANCE.getClass();
        // Makes this activity the click listener for all five stars; the star fields are set in
        // initViews, so this must run after it.
        ViewUtils.setClickListener(this, new View[]{star1, star2, star3, star4, star5});
    }

    @Override
    public final void onDestroy() {
        EdgeToEdgeController ec = windowController;
        if (ec != null) {
            // Releases the edge-to-edge controller when it was created; onCreate may not have
            // reached that step.
            ec.release();
        }
        topSpace = null;

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are handled; cancelled or failed results leave the state as
        // it is.
        if (resultCode != -1) return;
        switch (requestCode) {
            case 1001:
                // Request 1001 uses cameraUri, which onSaveInstanceState and
                // onRestoreInstanceState preserve in case the activity was recreated while the
                // camera app was open.
                if (cameraUri != null) {
                    addPhotoFromUri(cameraUri);
                }
                break;
            case 1002:
                try {
                    // Request 1002 hands the result Intent to an ActivityResultBlock launched on
                    // the lifecycle scope with the IO dispatcher context; any exception while
                    // launching is printed and swallowed.
                    CoroutineScope scope = StringUtils.getLifecycleScope(this);
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    CoroutineLauncher.launch(
                            scope,
                            IoDispatcher.context,
                            new ActivityResultBlock(this, data, null, (byte) 11), 2
                    );
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Adds one photo: the Uri is resolved to a real path, parsed again as a Uri, and its path
     * component is stored. A null at any step drops the photo without notice.
     */
    public final void addPhotoFromUri(Uri uri) {
        uri.getClass();

        String realPath = InsetsController.getRealPath(this, uri);
        if (realPath == null) return;
        Uri parsedUri = Uri.parse(realPath);
        if (parsedUri == null) return;
        String path = parsedUri.getPath();
        if (path == null) return;
        photoPaths.add(path);
        RecyclerView photoList = this.photoList;
        if (photoList != null) {
            RecyclerView.Adapter adapter = photoList.getAdapter();
            if (adapter != null) {
                // Redraws the whole photo list so the new item appears.
                adapter.notifyDataSetChanged();
            }
        }

        // Updates the photo limit and submit button, since a first photo alone enables submit.
        updateSubmitState();
    }

    public static final String encodedLabel = PropertyKeys.decode("", "");

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Only on focus gain; losing focus changes nothing.
        if (hasFocus) {
            unnamed.EdgeToEdgeController ec = windowController;
            if (ec != null) {
                Window window = ec.window;
                boolean statusBarContentLight = ec.hideStatusBar;
                View decorView = window.getDecorView();
                DecorViewHolder decorInsetsHolder = new DecorViewHolder(decorView);
                InsetsController roundedCornerView;
                // Builds a new insets controller for the current API level, choosing it the same
                // way onCreate does.
                if (Build.VERSION.SDK_INT >= 35) {
                    roundedCornerView = new R35InsetsController(window, decorInsetsHolder);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    roundedCornerView = new R30InsetsController(window, decorInsetsHolder);
                } else {
                    roundedCornerView = new LegacyInsetsController(window, decorInsetsHolder);
                }
                roundedCornerView.applyBarsBehavior();
                // hideStatusBar decides the bars: true hides type 1 again; false clears
                // FLAG_FULLSCREEN (1024) and then shows them, so the flag cannot keep them hidden.
                if (statusBarContentLight) {
                    roundedCornerView.hide(1);
                } else {
                    window.clearFlags(1024);
                    roundedCornerView.show(1);
                }
                WindowContent windowContent = ec.windowContent;
                // Refreshes the bar styling only while the window content is marked active.
                if (windowContent.active) {
                    windowContent.refresh();
                }
                View hideInset = ec.rootView;
                WeakHashMap viewMap = ViewCompat.viewMap;
                // Asks the framework to dispatch insets to the root view again so padding is
                // recomputed after the bar change.
                hideInset.requestApplyInsets();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onRestoreInstanceState runs before onResume, so any saved list state is applied here,
        // once the layout managers exist.
        Parcelable reasonListState = this.reasonListState;
        if (reasonListState != null) {
            RecyclerView reasonList = this.reasonList;
            if (reasonList != null) {
                RecyclerView.LayoutManager layoutManager = reasonList.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(reasonListState);
                }
            }
        }
        Parcelable photoListState = this.photoListState;
        if (photoListState != null) {
            RecyclerView photoList = this.photoList;
            if (photoList != null) {
                RecyclerView.LayoutManager layoutManager = photoList.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.onRestoreInstanceState(photoListState);
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        savedInstanceState.getClass();
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: ");
        try {
            // An empty or missing text is skipped, so the input keeps whatever it already shows.
            String string = savedInstanceState.getString(BUNDLE_EXTRA_FEEDBACK_CONTENT);
            if (string != null && string.length() > 0) {
                TextView input = this.feedbackInput;
                if (input != null) {
                    input.setText(string);
                }
            }
            this.reasonListState = savedInstanceState.getParcelable(BUNDLE_EXTRA_FEEDBACK_TYPE);
            this.photoListState = savedInstanceState.getParcelable(BUNDLE_EXTRA_FEEDBACK_IMAGE);

            String string2 = savedInstanceState.getString(BUNDLE_EXTRA_FEEDBACK_CAMERA);
            if (string2 != null) {
                cameraUri = Uri.parse(string2);
            }

            ArrayList<String> paths = savedInstanceState.getStringArrayList(BUNDLE_EXTRA_FEEDBACK_PHOTOS);
            // Appends to photoPaths, which is empty after onCreate, then updates the limit and
            // submit button for the restored count.
            if (paths != null) {
                photoPaths.addAll(paths);
                updateSubmitState();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
        try {
            EditText input = this.feedbackInput;
            if (input != null) {
                // Saves the full typed text, whatever its length.
                outState.putString(BUNDLE_EXTRA_FEEDBACK_CONTENT, input.getText().toString());
            }
            Parcelable saveState;
            RecyclerView reasonList = this.reasonList;
            if (reasonList != null) {
                RecyclerView.LayoutManager layoutManager = reasonList.getLayoutManager();
                if (layoutManager != null) {
                    saveState = layoutManager.onSaveInstanceState();
                } else {
                    saveState = null;
                }
            } else {
                saveState = null;
            }
            // The saved list states are also cached in the fields, so onResume reapplies them if
            // the activity stays alive.
            this.reasonListState = saveState;
            outState.putParcelable(BUNDLE_EXTRA_FEEDBACK_TYPE, this.reasonListState);

            Parcelable photoListState = null;
            RecyclerView photoList = this.photoList;
            if (photoList != null) {
                RecyclerView.LayoutManager layoutManager = photoList.getLayoutManager();
                if (layoutManager != null) {
                    photoListState = layoutManager.onSaveInstanceState();
                }
            }
            this.photoListState = photoListState;
            outState.putParcelable(BUNDLE_EXTRA_FEEDBACK_IMAGE, this.photoListState);
            outState.putStringArrayList(BUNDLE_EXTRA_FEEDBACK_PHOTOS, photoPaths);

            // The camera Uri is saved as a string and parsed back with Uri.parse on restore.
            String uri = String.valueOf(cameraUri);
            outState.putString(BUNDLE_EXTRA_FEEDBACK_CAMERA, uri);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless ClickGuard.allowClick returns true for its key.
        if (ClickGuard.allowClick(PropertyKeys.decode("", ""))) {
            Integer viewId = null;
            if (v != null) {
                viewId = v.getId();
            }
            // Star n checks stars 1 through n and unchecks the rest. For example, tapping star 3
            // checks 1, 2 and 3 and unchecks 4 and 5. A null view or any other id changes nothing.
            if (viewId == null || viewId != R.id.fb_rate_star_1) {
                if (viewId == null || viewId != R.id.fb_rate_star_2) {
                    if (viewId == null || viewId != R.id.fb_rate_star_3) {
                        if (viewId == null || viewId != R.id.fb_rate_star_4) {
                            // Star 5: all five stars checked.
                            if (viewId == null || viewId != R.id.fb_rate_star_5) return;

                            FbStarCheckView star = this.star1;
                            if (star != null) {
                                FbStarCheckView.c(star, true);
                            }
                            FbStarCheckView star2 = this.star2;
                            if (star2 != null) {
                                FbStarCheckView.c(star2, true);
                            }
                            FbStarCheckView star3 = this.star3;
                            if (star3 != null) {
                                FbStarCheckView.c(star3, true);
                            }
                            FbStarCheckView star4 = this.star4;
                            if (star4 != null) {
                                FbStarCheckView.c(star4, true);
                            }
                            FbStarCheckView star5 = this.star5;
                            if (star5 != null) {
                                FbStarCheckView.c(star5, true);
                            }
                            return;
                        }

                        // Star 4: stars 1–4 checked, star 5 unchecked.
                        FbStarCheckView star = this.star1;
                        if (star != null) {
                            FbStarCheckView.c(star, true);
                        }
                        FbStarCheckView star2 = this.star2;
                        if (star2 != null) {
                            FbStarCheckView.c(star2, true);
                        }
                        FbStarCheckView star3 = this.star3;
                        if (star3 != null) {
                            FbStarCheckView.c(star3, true);
                        }
                        FbStarCheckView star4 = this.star4;
                        if (star4 != null) {
                            FbStarCheckView.c(star4, true);
                        }
                        FbStarCheckView star5 = this.star5;
                        if (star5 != null) {
                            FbStarCheckView.c(star5, false);
                        }
                        return;
                    } else {
                        // Star 3: stars 1–3 checked, 4 and 5 unchecked.
                        FbStarCheckView star = this.star1;
                        if (star != null) {
                            FbStarCheckView.c(star, true);
                        }
                        FbStarCheckView star2 = this.star2;
                        if (star2 != null) {
                            FbStarCheckView.c(star2, true);
                        }
                        FbStarCheckView star3 = this.star3;
                        if (star3 != null) {
                            FbStarCheckView.c(star3, true);
                        }
                        FbStarCheckView star4 = this.star4;
                        if (star4 != null) {
                            FbStarCheckView.c(star4, false);
                        }
                        FbStarCheckView star5 = this.star5;
                        if (star5 != null) {
                            FbStarCheckView.c(star5, false);
                        }
                        return;
                    }
                } else {
                    // Star 2: stars 1 and 2 checked, 3–5 unchecked.
                    FbStarCheckView star = this.star1;
                    if (star != null) {
                        FbStarCheckView.c(star, true);
                    }
                    FbStarCheckView star2 = this.star2;
                    if (star2 != null) {
                        FbStarCheckView.c(star2, true);
                    }
                    FbStarCheckView star3 = this.star3;
                    if (star3 != null) {
                        FbStarCheckView.c(star3, false);
                    }
                    FbStarCheckView star4 = this.star4;
                    if (star4 != null) {
                        FbStarCheckView.c(star4, false);
                    }
                    FbStarCheckView star5 = this.star5;
                    if (star5 != null) {
                        FbStarCheckView.c(star5, false);
                    }
                    return;
                }
            } else {
                // Star 1: only the first star checked.
                FbStarCheckView star = this.star1;
                if (star != null) {
                    FbStarCheckView.c(star, true);
                }
                FbStarCheckView star2 = this.star2;
                if (star2 != null) {
                    FbStarCheckView.c(star2, false);
                }
                FbStarCheckView star3 = this.star3;
                if (star3 != null) {
                    FbStarCheckView.c(star3, false);
                }
                FbStarCheckView star4 = this.star4;
                if (star4 != null) {
                    FbStarCheckView.c(star4, false);
                }
                FbStarCheckView star5 = this.star5;
                if (star5 != null) {
                    FbStarCheckView.c(star5, false);
                }
            }
        }
    }

    public final void initViews(Bundle savedInstanceState) {
        // The base activity's onCreate runs here, after onCreate has applied ThemeHelper and set
        // feedbackTypes.
        super.onCreate(savedInstanceState);
        setTheme(R.style.FeedbackTheme);
        setContentView(R.layout.fb_activity_feedback);
        submitView = findViewById(R.id.tv_submit);
        feedbackInput = findViewById(R.id.et_input);
        reasonLabel = findViewById(R.id.tv_reason);
        reasonList = findViewById(R.id.rv_reason);
        photoList = findViewById(R.id.rv_photo);
        TextView warningText = findViewById(R.id.tv_warning);
        warningIcon = findViewById(R.id.iv_warning);

        star1 = findViewById(R.id.fb_rate_star_1);
        star2 = findViewById(R.id.fb_rate_star_2);
        star3 = findViewById(R.id.fb_rate_star_3);
        star4 = findViewById(R.id.fb_rate_star_4);
        star5 = findViewById(R.id.fb_rate_star_5);

        findViewById(R.id.iv_back)
                .setOnClickListener(
                        new ActivityClickListener(this, (byte) 0)
                );
        TextView input = feedbackInput;
        if (input != null) {
            // The hint is formatted with "6", the same minimum length updateSubmitState checks.
            input.setHint(
                    getString(R.string.tipTextInput, "6")
            );
        }

        TextView input2 = feedbackInput;
        if (input2 != null) {
            input2.addTextChangedListener(
                    new InputWatcher(this, (byte) 0)
            );
        }

        View submitButton = submitView;
        if (submitButton != null) {
            submitButton.setOnClickListener(
                    new ActivityClickListener(this, (byte) 1)
            );
        }

        // Runs while photoAdapter is still null, so only the submit button state is set here.
        updateSubmitState();
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
        // Flex direction 0 is row, so reason items wrap left to right across lines.
        flexLayoutManager.setFlexDirection(0);

        RecyclerView reasonList = this.reasonList;
        if (reasonList != null) {
            reasonList.setLayoutManager(flexLayoutManager);
        }

        // With no reasons, the label and list are hidden and reasonAdapter stays null, so the
        // setAdapter call below receives null.
        if (feedbackTypes.isEmpty()) {
            View label = reasonLabel;
            if (label != null) {
                label.setVisibility(View.GONE);
            }

            RecyclerView list = reasonList;
            if (list != null) {
                list.setVisibility(View.GONE);
            }
        } else {
            ReasonAdapter adapter = new ReasonAdapter(
                    feedbackTypes,
                    new ReasonSelectListener(this, (byte) 9)
            );

            reasonAdapter = adapter;
        }

        RecyclerView reasonList2 = this.reasonList;
        if (reasonList2 != null) {
            reasonList2.setAdapter(reasonAdapter);
        }

        View photoList2 = this.photoList;
        if (photoList2 != null) {
            reasonHolder.getClass();
            // The photo list is shown regardless of reason state; the reasonHolder call before it
            // only checks for null.
            photoList2.setVisibility(View.VISIBLE);
        }

        FlexboxLayoutManager photoLayoutManager = new FlexboxLayoutManager(this);
        photoLayoutManager.setFlexDirection(0);

        RecyclerView photoList3 = this.photoList;
        if (photoList3 != null) {
            photoList3.setLayoutManager(photoLayoutManager);
        }

        // The adapter gets the live photoPaths list, which addPhotoFromUri and restore append to
        // before notifying it.
        PhotoAdapter photoAdapter = new PhotoAdapter(photoPaths, this);
        this.photoAdapter = photoAdapter;
        RecyclerView photoList4 = this.photoList;
        if (photoList4 != null) {
            photoList4.setAdapter(photoAdapter);
        }

        // Loads the font asset by file name and applies it to the input field only.
        Typeface tf = TypefaceUtils.getTypeface(this, "Poppins-Regular.ttf");
        TextView input3 = feedbackInput;
        if (input3 != null) {
            input3.setTypeface(tf);
        }
    }

    public final void updateSubmitState() {
        boolean checkSubmit = false;
        ArrayList<String> paths = this.photoPaths;
        ConsentRequestParams consentRequestParams = this.reasonHolder;
        consentRequestParams.getClass();

        PhotoAdapter photoAdapter = this.photoAdapter;
        // Skipped while the adapter is null, as during the call from initViews. For example, 8
        // paths leave canAddPhoto true and 9 set it false.
        if (photoAdapter != null) {
            int size = paths.size();
            consentRequestParams.getClass();
            // at most 9 photos can be attached
            photoAdapter.canAddPhoto = size < 9;
        }

        TextView view = this.submitView;
        if (view != null) {
            TextView input = this.feedbackInput;
            CharSequence inputText = null;
            if (input != null) {
                inputText = input.getText();
            }
            // Submit needs at least 6 typed characters. For example, "hello" (5) fails and
            // "hello!" (6) passes.
            boolean validContent = inputText != null && inputText.length() != 0;
            if (validContent) {
                EditText input2 = this.feedbackInput;
                input2.getClass();
                CharSequence inputText2 = input2.getText();
                inputText2.getClass();
                if (inputText2.length() >= 6) {
                    checkSubmit = true;
                }
            }

            boolean noPhotos = paths.isEmpty();
            view.setVisibility(View.VISIBLE);
            // Either enough text or at least one photo enables submit. For example, 5 characters
            // and 1 photo enable it, and 5 characters with no photo disable it. The button is
            // always made visible first.
            if (checkSubmit || !noPhotos)
                view.setEnabled(true);
            else
                view.setEnabled(false);
        }
    }
}
