/*
 * Runs the photo editing screen: the picture from the launching intent sits under stacked layers
 * for text drawn along a finger path (rl_draw_gesture), text laid along a preset shape
 * (rl_draw_shape), stickers (rl_sticker) and GPU filter output (rl_filter). Bottom tab clicks
 * bring one layer to front, record it in mCurrentViewBase and open its option panel in
 * rl_edit_change_base; tapping the active tab again switches that panel between a full and a small
 * height. Each drawing layer keeps one in-progress child at its current index, and the text, font,
 * size, color and glow controls change that child through mCurrentViewDraw only while it is
 * unfinished and isUpdateUIAdjustTextDraw is true. Filters and the contrast, sharpness, exposure
 * and blur sliders run through background tasks onto a GPUImageView. Saving writes a temporary GPU
 * image, renders the export layout to the final JPEG, deletes the temporary file and opens the
 * share screen, with an interstitial ad first when one has loaded.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import sparking.curve.text.photo.effetct.editor.lions.llc.Adapter.ListFontAdapter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Adapter.ListGlowAdapter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Adapter.ShapeAdapter;
import sparking.curve.text.photo.effetct.editor.lions.llc.Adapter.StickerAdapter;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.adapter.FilterAdapter;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.model.Filter;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.other.Database;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task.ApplyFilterTask;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task.GetFilterThumbnailTask;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.task.LoadImageTask;
import sparking.curve.text.photo.effetct.editor.lions.llc.FilterModule.util.BitmapUtils;
import sparking.curve.text.photo.effetct.editor.lions.llc.R;
import sparking.curve.text.photo.effetct.editor.lions.llc.Task.saveImageTask;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.Define;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.MetaData;
import sparking.curve.text.photo.effetct.editor.lions.llc.Utils.Utils;
import sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.DrawView.CanvasView;
import sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.DrawView.CanvasViewDraw;
import sparking.curve.text.photo.effetct.editor.lions.llc.View.Other.StickerView.StickerView;

/**
 * Acts as its own listener for four kinds of events: text edits in edt_base (TextWatcher), touches
 * on edt_base (OnTouchListener), callbacks from gesture canvases (onFinishDrawGesture,
 * onCheckTextInput) and the four image adjust sliders (SeekBar).
 */
public class Activity_Editor extends AppCompatActivity implements TextWatcher, View.OnTouchListener, CanvasViewDraw.OnTouchStopListener, SeekBar.OnSeekBarChangeListener {
    protected View layout_filter_home, layout_shape_home, layout_adjust_image_home, layout_sticker_home, layout_adjust_home,
            vi_show_hide_option;
    protected ImageView imv_home_base, imv_export;
    protected RelativeLayout rl_edit_change_base, rl_edit_change, rl_view_draw_base, rl_draw_gesture, rl_draw_shape;
    protected RelativeLayout rl_adjust_home_tab_base, rl_sticker_home_tab_base;
    protected RelativeLayout rl_sticker, rl_filter;
    protected EditText edt_base;
    protected ListFontAdapter list_font_adapter;
    protected ListGlowAdapter list_glow_adapter;
    protected ListView lv_font, lv_glow;
    protected TextView tv_size;
    protected SeekBar sb_size;
    protected RelativeLayout rl_export;

    protected ColorPicker picker_text, picker_sticker;
    /**
     * mCurrentColorText is the starting text color and is the same value updateUIadjustTextDraw
     * restores; mCurrentGlowText starts at -1 and is overwritten by the glow list click handler.
     */
    protected int mCurrentColorText = Color.parseColor("#CE5F5C"), mCurrentGlowText = -1;
    protected String mCurrentTypeface = "STREETSCRIPTREDUX";

    protected float mCurrentSize = 50.0f;

    /**
     * Index in rl_sticker of the StickerView that sticker clicks and the sticker color picker act
     * on; child 0 is added by setUpSticker and each opening of the sticker tab adds one above it.
     */
    protected int mIndexStickerView = 0;
    /**
     * 0 = text, 1 = shape, 2 = sticker, 3 = filter or adjust image; onClickEventShowHideTabOption
     * uses it to pick the panel heights, and the done button uses it to decide whether an open
     * panel must be finished first.
     */
    protected int mCurrentTabOption = 0;
    protected boolean isCanvasViewFocus = false;
    /**
     * True while a text or sticker panel is open and not yet closed or confirmed; the done button
     * refuses to save for tabs 0 to 2 while it is set.
     */
    protected boolean isCloseTab = false;
    /**
     * Set when a fresh StickerView has been added for the sticker tab and not yet confirmed, so
     * onCancelAddSticker knows there is a view to remove and a reopened tab does not add a second
     * one.
     */
    protected boolean isCheckFinishInLayoutSticker = false; //when touch option tab sticker layout to UI

    // ========== add canvas view draw on text
    private int mCurrentIndexDrawViewGesture = 0;
    /**
     * Index of the next or in-progress child in rl_draw_shape; it only advances when a shape is
     * confirmed with the done button.
     */
    private int mCurrentIndexDrawViewShape = 0;
    // add value to set view text draw finish
    private boolean isFinishAdjustTextDrawGesture = true;
    /**
     * False while a shape canvas is in progress; the shape grid ignores clicks until it is true
     * again, so at most one unconfirmed shape canvas exists.
     */
    private boolean isFinishAdjustTextDrawShape = true;
    // for check adjust text draw
    private boolean isUpdateUIAdjustTextDraw = true;
    // show view adjust text when want to next hand line to line
    private boolean isShowViewAdjustText = true;
    /**
     * Target of every font, size, color, glow and text update; it is reassigned each time a
     * gesture or shape canvas is added.
     */
    private View mCurrentViewDraw; // current view child in rl_draw_gesture || rl_draw_shape
    private int mCurrentViewBase = 0; // [0 = rl_sticker / rl_filter, 1 = rl_draw_gesture, 2 = rl_draw_shape]

    // ========== check show hide tab option home
    private boolean isShowHideTabOptionAdjustText = false,
            isShowHideTabOptionSticker = false,
            isShowHideTabOptionShape = false,
            isShowHideTabOptionFilter = false,
            isShowHideTabOptionAdjustImage = false;

    // add animation show hide layout rl_edit_change_base
    private Animation anim_slide_up;
    // heights of rl_edit_change_base in dp
    private int size_change_base,
            size_change_base_small,
            size_change_base_filter,
            size_change_base_filter_small;

    // Filter
    private Uri mImageUri;
    private GPUImageView mGPUImageView;
    private RecyclerView rcvFilter;
    private LinkedHashMap<String, GPUImageFilter> mFilterLinkedHashMap;
    private FilterAdapter adapterFilter;
    private List<Filter> mFilterList;

    // Adjust
    private GPUImageContrastFilter filterContrast;
    private GPUImageExposureFilter filterExposure;
    private GPUImageSharpenFilter filterSharpen;
    private GPUImageBoxBlurFilter filterBlur;
    private GPUImageSaturationFilter filterSaturation;
    private GPUImageHueFilter filterHue;

    private float mPercentageContrast;
    private float mPercentageExposure;
    private float mPercentageSharpen;
    private float mPercentageBlur;

    private SeekBar sb_contrast;
    private SeekBar sb_exposure;
    private SeekBar sb_sharpness;
    private SeekBar sb_blur;

    private Uri mUriTemp;
    private ProgressDialog mProgressDialog;

    Uri finalUri;
    /**
     * Only shown from startShareActivity, after finalUri has been set, so the close callback
     * always has a Uri to pass on.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Creates and starts loading the interstitial; nothing is shown here, and failure to load just
     * leaves isLoaded false so startShareActivity goes straight to the share screen.
     */
    private void AdmobLoad() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.google_full_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            // Closing the ad is the path to the share screen when the ad was shown, so this
            // repeats the direct path in startShareActivity.
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Activity_Editor.this, Activity_Share.class);
                intent.putExtra(Define.KEY_IMAGE_SHARE, finalUri.toString());
                startActivity(intent);
                finish();

            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        init();
        // The ad loads in the background while the user edits, giving it time to be ready by the
        // time the image is saved.
        AdmobLoad();
    }

    /**
     * Binds the views and then sets up the editor so it opens on the text tab with an empty
     * gesture canvas ready for a finger stroke.
     */
    protected void init() {
        rl_edit_change = (RelativeLayout) findViewById(R.id.rl_edit_change);
        rl_edit_change_base = (RelativeLayout) findViewById(R.id.rl_edit_change_base);
        rl_view_draw_base = (RelativeLayout) findViewById(R.id.relEnvelopView);
        rl_export = (RelativeLayout) findViewById(R.id.rl_export);
        rl_adjust_home_tab_base = (RelativeLayout) findViewById(R.id.rl_adjust_home_tab_base);
        rl_sticker_home_tab_base = (RelativeLayout) findViewById(R.id.rl_sticker_home_tab_base);
        rl_sticker = (RelativeLayout) findViewById(R.id.rl_sticker);
        rl_filter = (RelativeLayout) findViewById(R.id.rl_filter);

        // set behaviour touch for edt_base
        edt_base = (EditText) findViewById(R.id.edt_base);
        edt_base.addTextChangedListener(this);
        edt_base.setOnTouchListener(this);

        layout_adjust_home = findViewById(R.id.layout_adjust_home);
        layout_shape_home = findViewById(R.id.layout_shape_home);
        layout_sticker_home = findViewById(R.id.layout_sticker_home);
        layout_filter_home = findViewById(R.id.layout_filter_home);
        layout_adjust_image_home = findViewById(R.id.layout_adjust_image_home);

        imv_home_base = (ImageView) findViewById(R.id.imv_base_home);
        imv_export = (ImageView) findViewById(R.id.imv_export);
        vi_show_hide_option = findViewById(R.id.vi_show_hide_option);

        lv_font = (ListView) findViewById(R.id.lv_font);
        lv_glow = (ListView) findViewById(R.id.lv_glow);

        sb_contrast = (SeekBar) findViewById(R.id.sb_contrast);
        sb_exposure = (SeekBar) findViewById(R.id.sb_exposure);
        sb_sharpness = (SeekBar) findViewById(R.id.sb_sharpness);
        sb_blur = (SeekBar) findViewById(R.id.sb_blur);

        // The adjust sliders report to this activity; only onStopTrackingTouch acts, so
        // programmatic setProgress calls in initUIFilter apply no filter.
        sb_contrast.setOnSeekBarChangeListener(this);
        sb_exposure.setOnSeekBarChangeListener(this);
        sb_sharpness.setOnSeekBarChangeListener(this);
        sb_blur.setOnSeekBarChangeListener(this);

        // setUp must run before setBringToFront and addViewDrawGesture: it finds rl_draw_gesture
        // (through initDrawView) and creates the list adapters that updateUIadjustTextDraw reads.
        setUp();
        setUpAnimation();
        getSizeChangeBase();
        setBringToFront(rl_draw_gesture);
        // Marks the canvas about to be added as in progress, so onTextChanged forwards typed text
        // to it and removeViewDrawGesture may discard it.
        isFinishAdjustTextDrawGesture = false;
        isShowHideTabOptionAdjustText = true; // for show view
        // setUp hid the option panel; changeTabOption shows it again with the text adjust layout,
        // and the flag set above makes a tap on the text tab toggle its height.
        changeTabOption(rl_edit_change, layout_adjust_home);
        addViewDrawGesture(mCurrentIndexDrawViewGesture);
        // Switches the first canvas into its start state with a placeholder text, which it shows
        // until the user types something.
        getDrawGestureView(mCurrentIndexDrawViewGesture).setStartDraw(true); // set style for gesture
        getDrawGestureView(mCurrentIndexDrawViewGesture).setPathStart(); // set default path start
        getDrawGestureView(mCurrentIndexDrawViewGesture).setTextDraw("Draw a line with your finger"); // set textdraw default when text empty for start [only for gesture]
    }

    /**
     * Loads the picture, lays out the overlay sizes, builds the option panels and starts the
     * filter pipeline; the panel is left hidden and the text tab marked selected.
     */
    protected void setUp() {
        // The image Uri is recomputed for each use from the intent data, so both calls here and
        // the one below resolve to the same Uri.
        if (getUriImageFromCropActivity() != null) {
            imv_home_base.setImageURI(getUriImageFromCropActivity());
        }
        changeSizeViewBase();

        initDrawView(); // action for draw view
        setEventShowHideTabOption(); // action for show hide tab option home edit
        changeTabOption(rl_adjust_home_tab_base, lv_font); // show default adjust tab font
        // Each tab strip starts on its first page: font list for text, the sticker grid for
        // stickers.
        setSelectedOfAdjustHomeTab(findViewById(R.id.fl_adjust_home_font));
        changeTabOption(rl_sticker_home_tab_base, findViewById(R.id.gv_sticker)); // show default sticker tab option
        setSelectedOfStickerHomeTab(findViewById(R.id.fl_sticker_home_tab));
        if (rl_edit_change_base != null) {
            showChangeTabOption(false, rl_edit_change_base);
        }

        setSelectedOfTabOption(findViewById(R.id.fl_edit_home)); // set color of tab option selected
        setDefaultDataStart(); // set default data for the option panels
        isCanvasViewFocus = false;

        // Filter
        initUIFilter();
        // Overwrites the value initUIFilter stored from the intent, with the same Uri rebuilt from
        // its string form, before the full image is loaded.
        mImageUri = getUriImageFromCropActivity();
        loadImage(mImageUri);
    }

    protected void setUpAnimation() {
        // One animation instance is reused by every height change of the option panel.
        anim_slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_buttom);
    }

    /**
     * Reads the four panel heights from dimension resources once and keeps them in dp; a value
     * above zero is never read again.
     */
    protected void getSizeChangeBase() {
        if (size_change_base <= 0) {
            size_change_base = Utils.getSizeDimensToDP(this, getResources().getDimension(R.dimen.activity_home_edit_change_base));
        }
        if (size_change_base_small <= 0) {
            size_change_base_small = Utils.getSizeDimensToDP(this, getResources().getDimension(R.dimen.activity_home_edit_change_base_small));
        }
        if (size_change_base_filter <= 0) {
            size_change_base_filter = Utils.getSizeDimensToDP(this, getResources().getDimension(R.dimen.activity_home_edit_change_base_filter));
        }
        if (size_change_base_filter_small <= 0) {
            size_change_base_filter_small = Utils.getSizeDimensToDP(this, getResources().getDimension(R.dimen.activity_home_edit_change_base_filter_small));
        }
    }

    /**
     * Must run before the first updateUIadjustTextDraw call, which expects list_font_adapter and
     * list_glow_adapter to exist.
     */
    protected void setDefaultDataStart() {
        setAdapterFont();
        setAdapterGlow();
        setUpColorPickerInAdjustHome();
        setUpTextSize();
        setUpShape();
        setUpSticker();
        setUpColorPickerInSticker();
    }

    /**
     * Goes through String.valueOf, so an intent without data gives the Uri parsed from the text
     * "null" instead of a null reference.
     */
    protected Uri getUriImageFromCropActivity() {
        return Uri.parse(String.valueOf(getIntent().getData()));
    }

    /**
     * The displayed bitmap area is only known after layout, so the sizing waits for the first
     * pre-draw pass of the ImageView.
     */
    protected void changeSizeViewBase() {
        imv_home_base.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unregisters at once so the resizing happens only for the first frame and later
                // redraws do not keep resetting the layout.
                imv_home_base.getViewTreeObserver().removeOnPreDrawListener(this);

                // Entries 2 and 3 of the returned array are used as the width and height of the
                // bitmap as it appears inside the ImageView.
                int arrValueBitmapInsideImageview[] = Utils.getBitmapPositionInsideImageView(imv_home_base);
                // add value from imageview to view_draw.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_view_draw_base.getLayoutParams();
                // The drawing layers get exactly the visible picture area, centred, so text and
                // stickers are placed over the image rather than over letterbox space.
                params.width = arrValueBitmapInsideImageview[2];
                params.height = arrValueBitmapInsideImageview[3];
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rl_view_draw_base.setLayoutParams(params);

                // set size for export layout
                RelativeLayout.LayoutParams params_export = (RelativeLayout.LayoutParams) rl_export.getLayoutParams();
                // The export layout gets the same size and centring so the saved render lines up
                // with what the user sees.
                params_export.width = arrValueBitmapInsideImageview[2];
                params_export.height = arrValueBitmapInsideImageview[3];
                params_export.addRule(RelativeLayout.CENTER_IN_PARENT);
                rl_export.setLayoutParams(params_export);

                // Returning false cancels this frame so the new layout params take effect before
                // anything is drawn.
                return false;
            }
        });

    }

    /**
     * Handles the top bar: back leaves the editor, done starts the save unless a text, shape or
     * sticker panel is still open.
     */
    public void onClickMenuBarHome(View view) {
        switch (view.getId()) {
            case R.id.vi_back_in_home:
                onBackPressed();
                break;
            case R.id.vi_done_in_home:
                // Tabs 0 to 2 can hold an unconfirmed text or sticker edit, shown by isCloseTab;
                // tab 3 has nothing pending and saves at once.
                if (mCurrentTabOption == 0 || mCurrentTabOption == 1 || mCurrentTabOption == 2) {
                    if (isCloseTab) {
                        Toast.makeText(this, "Please complete the current events", Toast.LENGTH_SHORT).show();
                    } else {
                        saveImageFinal();
                        findViewById(R.id.layout_home).setClickable(true);
                    }
                } else {
                    saveImageFinal();
                    findViewById(R.id.layout_home).setClickable(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each case clears the open-flags of the other tabs and sets the current one, so a second tap
     * on the same tab only resizes its panel instead of rebuilding it.
     */
    public void onClickTabMenu(View view) {
        switch (view.getId()) {
            case R.id.fl_edit_home:
                mCurrentTabOption = 0;
                isShowHideTabOptionFilter = false;
                isShowHideTabOptionSticker = false;
                isShowHideTabOptionShape = false;
                isShowHideTabOptionAdjustImage = false;

                // On the text tab the resize is allowed only once the adjust panel has been opened
                // for the current stroke (isShowViewAdjustText false).
                if (isShowHideTabOptionAdjustText) {
                    if (!isShowViewAdjustText) {
                        onClickEventShowHideTabOption(mCurrentTabOption);
                    }
                } else {
                    // A new gesture canvas is started only when the previous one is finished; an
                    // unfinished one is kept as is.
                    if (isFinishAdjustTextDrawGesture) {
                        onCancelAddSticker();

                        // An unconfirmed shape is discarded when switching to gesture text; an
                        // unconfirmed gesture canvas needs no removal because it stays the target
                        // here.
                        if (mCurrentViewBase > 0) {
                            if (mCurrentViewBase == 2) {
                                removeViewDrawShape();
                            }
                        }
                        setBringToFront(rl_draw_gesture); // bring to front
                        isCanvasViewFocus = false;
                        addViewDrawGesture(mCurrentIndexDrawViewGesture);
                        isFinishAdjustTextDrawGesture = false;
                        if (rl_edit_change_base != null) {
                            // The panel is hidden on the text tab so the user first draws the line
                            // on the picture; the panel reappears through onFinishDrawGesture.
                            showChangeTabOption(false, rl_edit_change_base);
                        }
                        setSelectedOfTabOption(findViewById(R.id.fl_edit_home)); // set color of tab option selected
                        isShowHideTabOptionAdjustText = true;
                    }
                }

                break;
            case R.id.fl_shape_home:
                mCurrentTabOption = 1;
                isShowHideTabOptionFilter = false;
                isShowHideTabOptionSticker = false;
                isShowHideTabOptionAdjustText = false;
                isShowHideTabOptionAdjustImage = false;

                if (isShowHideTabOptionShape) {
                    onClickEventShowHideTabOption(mCurrentTabOption);
                } else {
                    // With a shape still in progress the panel is left as it is; only the
                    // open-flag is set below, so the next tap toggles its height.
                    if (isFinishAdjustTextDrawShape) {
                        changeTabOption(rl_edit_change, layout_shape_home);
                        setSelectedOfTabOption(findViewById(R.id.fl_shape_home)); // set color of tab option selected
                        changeSizeViewTabOption(size_change_base);
                        onCancelAddSticker();

                        if (mCurrentViewBase > 0) {
                            if (mCurrentViewBase == 1) {
                                // An in-progress gesture canvas is dropped, since the shape layer
                                // now takes the edits.
                                removeViewDrawGesture();
                            }
                        }
                        setBringToFront(rl_draw_shape); // bring to front
                    }
                    isShowHideTabOptionShape = true;
                }

                break;
            case R.id.fl_sticker_home:
                mCurrentTabOption = 2;
                isShowHideTabOptionShape = false;
                isShowHideTabOptionFilter = false;
                isShowHideTabOptionAdjustText = false;
                isShowHideTabOptionAdjustImage=false;
                if (isShowHideTabOptionSticker) {
                    onClickEventShowHideTabOption(mCurrentTabOption);
                } else {
                    // A new StickerView is added only when none is pending, so switching away and
                    // back reuses the same unconfirmed view.
                    if (!isCheckFinishInLayoutSticker) {
                        isCloseTab = true;
                        changeTabOption(rl_edit_change, layout_sticker_home);
                        setSelectedOfTabOption(findViewById(R.id.fl_sticker_home)); // set color of tab option selected

                        // Index goes up before the add so the new view sits above every confirmed
                        // sticker view, e.g. index 0 then 1 after the first opening.
                        mIndexStickerView++;
                        changeSizeViewTabOption(size_change_base);
                        addStickerView(mIndexStickerView);

                        setBringToFront(rl_sticker);
                        isCheckFinishInLayoutSticker = true;
                    }

                    // Any unconfirmed gesture or shape canvas is discarded when stickers take
                    // over; both calls do nothing to the layout when nothing is in progress.
                    removeViewDrawGesture();
                    removeViewDrawShape();

                    isShowHideTabOptionSticker = true;
                }

                break;
            case R.id.fl_filter_home:
                mCurrentTabOption = 3;
                isShowHideTabOptionShape = false;
                isShowHideTabOptionSticker = false;
                isShowHideTabOptionAdjustText = false;
                isShowHideTabOptionAdjustImage = false;
                if (isShowHideTabOptionFilter) {
                    onClickEventShowHideTabOption(mCurrentTabOption);
                } else {
                    changeTabOption(rl_edit_change, layout_filter_home);
                    setSelectedOfTabOption(findViewById(R.id.fl_filter_home)); // set color of tab option selected
                    // The filter and adjust panels use their own height pair,
                    // size_change_base_filter and its small form.
                    changeSizeViewTabOption(size_change_base_filter);
                    setBringToFront(rl_filter); // bring to front
                    onCancelAddSticker();

                    removeViewDrawGesture();
                    removeViewDrawShape();

                    isShowHideTabOptionFilter = true;
                }
                break;
            case R.id.fl_adjust_home:
                // Adjust image reuses tab code 3 and the rl_filter layer, so the resize toggle and
                // the done button treat it like the filter tab.
                mCurrentTabOption = 3;
                isShowHideTabOptionShape = false;
                isShowHideTabOptionSticker = false;
                isShowHideTabOptionAdjustText = false;
                isShowHideTabOptionFilter = false;
                if (isShowHideTabOptionAdjustImage) {
                    onClickEventShowHideTabOption(mCurrentTabOption);
                } else {
                    changeTabOption(rl_edit_change, layout_adjust_image_home);
                    setSelectedOfTabOption(findViewById(R.id.fl_adjust_home)); // set color of tab option selected
                    changeSizeViewTabOption(size_change_base_filter);
                    setBringToFront(rl_filter); // bring to front
                    onCancelAddSticker();

                    removeViewDrawGesture();
                    removeViewDrawShape();

                    isShowHideTabOptionAdjustImage = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the text adjust panel: close discards the current canvas, the middle entries switch
     * pages, done confirms the canvas.
     */
    public void onClickAdjustHomeTab(View view) {
        switch (view.getId()) {
            case R.id.fl_adjust_home_tab_close:
                isCloseTab = false;
                if (mCurrentViewBase > 0) {
                    if (mCurrentViewBase == 1) {
                        removeViewDrawGesture();
                        // removeViewDrawGesture always leaves this flag true, so an empty canvas
                        // replaces the discarded one at the same index and the user can draw
                        // again.
                        if (isFinishAdjustTextDrawGesture) {
                            // the first, add view draw gesture in layout [rl_draw_gesture]
                            addViewDrawGesture(mCurrentIndexDrawViewGesture);
                            isFinishAdjustTextDrawGesture = false;
                            isShowViewAdjustText = true;
                        }
                    } else {
                        if (mCurrentViewBase == 2) {
                            // Clearing the shape open-flag makes the next shape tab tap rebuild
                            // the grid panel instead of resizing it.
                            isShowHideTabOptionShape = false;
                            removeViewDrawShape();
                        }
                    }
                }

                if (rl_edit_change_base != null) {
                    showChangeTabOption(false, rl_edit_change_base);
                }
                break;
            case R.id.fl_adjust_home_font:
                changeTabOption(rl_adjust_home_tab_base, lv_font);
                setSelectedOfAdjustHomeTab(findViewById(R.id.fl_adjust_home_font));
                break;
            case R.id.fl_adjust_home_size:
                changeTabOption(rl_adjust_home_tab_base, findViewById(R.id.fl_size));
                setSelectedOfAdjustHomeTab(findViewById(R.id.fl_adjust_home_size));
                break;
            case R.id.fl_adjust_home_color:
                changeTabOption(rl_adjust_home_tab_base, findViewById(R.id.fl_color));
                setSelectedOfAdjustHomeTab(findViewById(R.id.fl_adjust_home_color));
                break;
            case R.id.fl_adjust_home_glow:
                changeTabOption(rl_adjust_home_tab_base, lv_glow);
                setSelectedOfAdjustHomeTab(findViewById(R.id.fl_adjust_home_glow));
                break;
            case R.id.fl_adjust_home_tab_done:
                isCloseTab = false;
                if (mCurrentViewBase > 0) {
                    if (mCurrentViewBase == 1) {
                        // Turns the lock flag of the confirmed canvas off; new canvases are
                        // created with it on.
                        getDrawGestureView(mCurrentIndexDrawViewGesture).setmLocked(false);

                        // The confirmed canvas stays as a child and the index moves past it, so
                        // the next canvas is stacked above it.
                        mCurrentIndexDrawViewGesture++;
                        isFinishAdjustTextDrawGesture = true;
                        // Keeps the widget listeners from editing anything while
                        // addViewDrawGesture resets the panel, because mCurrentViewDraw still
                        // points at the confirmed canvas until the new one is assigned;
                        // addViewDrawGesture turns updates on again.
                        isUpdateUIAdjustTextDraw = false;
                        isShowViewAdjustText = true;
                        addViewDrawGesture(mCurrentIndexDrawViewGesture);
                        isFinishAdjustTextDrawGesture = false;
                    } else {
                        if (mCurrentViewBase == 2) {
                            getDrawShapeView(mCurrentIndexDrawViewShape).setmLocked(false);

                            mCurrentIndexDrawViewShape++;
                            isFinishAdjustTextDrawShape = true;
                            // For shapes no new canvas is added here, so the listeners stay off
                            // until the next shape is chosen and addViewDrawShape turns them on.
                            isUpdateUIAdjustTextDraw = false;
                            isShowHideTabOptionShape = false;
                        }
                    }
                }

                if (rl_edit_change_base != null) {
                    showChangeTabOption(false, rl_edit_change_base);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the sticker panel: close drops the pending StickerView, the middle entries switch
     * between grid and color picker, done confirms it.
     */
    public void onClickStickerHomeTab(View view) {
        switch (view.getId()) {
            case R.id.fl_sticker_home_close:
                isCloseTab = false;
                isShowHideTabOptionSticker = false;
                onCancelAddSticker();
                if (rl_edit_change_base != null) {
                    showChangeTabOption(false, rl_edit_change_base);
                }
                break;
            case R.id.fl_sticker_home_tab:
                changeTabOption(rl_sticker_home_tab_base, findViewById(R.id.gv_sticker));
                setSelectedOfStickerHomeTab(findViewById(R.id.fl_sticker_home_tab));
                break;
            case R.id.fl_sticker_home_color:
                changeTabOption(rl_sticker_home_tab_base, findViewById(R.id.fl_sticker));
                setSelectedOfStickerHomeTab(findViewById(R.id.fl_sticker_home_color));
                break;
            case R.id.fl_sticker_home_done:
                isCloseTab = false;
                isShowHideTabOptionSticker = false;
                isCheckFinishInLayoutSticker = false;
                // Locks the confirmed view and hides its handles, and clearing
                // isCheckFinishInLayoutSticker makes the next sticker tab add a new view instead
                // of reusing this one.
                getStickerView(mIndexStickerView).setLocked(true);
                getStickerView(mIndexStickerView).hideIconHandleInStickerView();
                if (rl_edit_change_base != null) {
                    showChangeTabOption(false, rl_edit_change_base);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the option panel as a side effect, then hides every child of rl_base and shows only
     * the given one; a null view leaves all of them hidden.
     */
    protected void changeTabOption(RelativeLayout rl_base, View view) {
        if (rl_edit_change_base != null) {
            showChangeTabOption(true, rl_edit_change_base);
        }

        for (int i = 0; i < rl_base.getChildCount(); i++) {
            rl_base.getChildAt(i).setVisibility(View.GONE);
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean is unboxed, so a null value throws instead of picking either branch.
     */
    protected void showChangeTabOption(Boolean isShow, View viewBase) {
        if (isShow) {
            viewBase.setVisibility(View.VISIBLE);
        } else
            viewBase.setVisibility(View.GONE);
    }

    /**
     * Clears the selected state on every child of the bottom bar before selecting one, so exactly
     * one tab is highlighted when view is a child of that bar.
     */
    protected void setSelectedOfTabOption(View view) {
        LinearLayout ll_bottom_home = (LinearLayout) findViewById(R.id.ll_bottom_home);
        for (int i = 0; i < ll_bottom_home.getChildCount(); i++) {
            ll_bottom_home.getChildAt(i).setSelected(false);
        }
        if (view != null) {
            view.setSelected(true);
        }
    }

    protected void setSelectedOfAdjustHomeTab(View view) {
        LinearLayout ll_bottom_home = (LinearLayout) findViewById(R.id.ll_top_adjust);
        for (int i = 0; i < ll_bottom_home.getChildCount(); i++) {
            ll_bottom_home.getChildAt(i).setSelected(false);
        }
        if (view != null) {
            view.setSelected(true);
        }
    }

    protected void setSelectedOfStickerHomeTab(View view) {
        LinearLayout ll_bottom_home = (LinearLayout) findViewById(R.id.ll_top_sticker);
        for (int i = 0; i < ll_bottom_home.getChildCount(); i++) {
            ll_bottom_home.getChildAt(i).setSelected(false);
        }
        if (view != null) {
            view.setSelected(true);
        }
    }

    protected void setEventShowHideTabOption() {
        vi_show_hide_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEventShowHideTabOption(mCurrentTabOption);
            }
        });
    }

    /**
     * Toggles the panel between full and small height by comparing its current height, in dp, with
     * the full size; any other height, such as the small one or 0 before layout, leads to the full
     * size. Example: full 200 and small 100 means 200 becomes 100 and 100 becomes 200.
     */
    protected void onClickEventShowHideTabOption(int position) {
        switch (position) {
            case 0:
                if (getSizeViewTabOption() == size_change_base) {
                    changeSizeViewTabOption(size_change_base_small);
                } else {
                    changeSizeViewTabOption(size_change_base);
                }
                break;
            case 1:
                if (getSizeViewTabOption() == size_change_base) {
                    changeSizeViewTabOption(size_change_base_small);
                } else {
                    changeSizeViewTabOption(size_change_base);
                }
                break;
            case 2:
                if (getSizeViewTabOption() == size_change_base) {
                    changeSizeViewTabOption(size_change_base_small);
                } else {
                    changeSizeViewTabOption(size_change_base);
                }
                break;
            case 3:
                if (getSizeViewTabOption() == size_change_base_filter) {
                    changeSizeViewTabOption(size_change_base_filter_small);
                } else {
                    changeSizeViewTabOption(size_change_base_filter);
                }
                break;
            default:
                break;
        }
    }

    // when touch option tab home, oder view
    protected void setBringToFront(View currentView) {
        // Reorders the layers and records which one has focus; any view other than the three
        // drawing layers, including rl_filter, brings rl_filter forward and counts as 0.
        if (currentView == rl_sticker) {
            rl_sticker.bringToFront();
            mCurrentViewBase = 0;
        } else if (currentView == rl_draw_gesture) {
            rl_draw_gesture.bringToFront();
            mCurrentViewBase = 1;
        } else if (currentView == rl_draw_shape) {
            rl_draw_shape.bringToFront();
            mCurrentViewBase = 2;
        } else {
            rl_filter.bringToFront();
            mCurrentViewBase = 0;
        }
    }

    /**
     * The size arrives in dp and is converted to pixels for the layout params; every change
     * replays the slide animation.
     */
    protected void changeSizeViewTabOption(int size) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_edit_change_base.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
        rl_edit_change_base.setLayoutParams(params);
        rl_edit_change_base.invalidate();
        rl_edit_change_base.startAnimation(anim_slide_up);
    }

    /**
     * Converts the panel's pixel height back to dp so it can be compared with the stored sizes;
     * before layout getHeight returns 0.
     */
    protected int getSizeViewTabOption() {
        return Utils.getSizeDimensToDP(this, rl_edit_change_base.getHeight());
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the home screen with RESULT_CANCELED, dropping any unsaved edits.
        Intent intent = new Intent(Activity_Editor.this, Activity_Home.class);
        startActivity(intent);
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
        super.onBackPressed();
    }

    protected void initDrawView() {
        rl_draw_gesture = (RelativeLayout) findViewById(R.id.rl_draw_gesture);
        rl_draw_shape = (RelativeLayout) findViewById(R.id.rl_draw_shape);
    }

    /**
     * Adds a new gesture canvas at index, seeded with the current EditText text, and makes it the
     * target of all later edits; the adjust widgets are reset first.
     */
    protected void addViewDrawGesture(int index) {
        if (rl_draw_gesture != null) {
            updateUIadjustTextDraw();
            CanvasViewDraw canvasViewDraw = new CanvasViewDraw(this);
            canvasViewDraw.setStartDraw(false);
            canvasViewDraw.setmLocked(true);
            canvasViewDraw.setTextDraw(edt_base.getText().toString());
            // Full-size params make the canvas cover the whole picture area set up in
            // changeSizeViewBase.
            rl_draw_gesture.addView(canvasViewDraw, index, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mCurrentViewDraw = canvasViewDraw;
            isUpdateUIAdjustTextDraw = true;
        }
    }

    /**
     * Index -1 returns null; any other index is passed to getChildAt, which gives null when no
     * child is there.
     */
    protected CanvasViewDraw getDrawGestureView(int index) {
        if (index != -1)
            return (CanvasViewDraw) rl_draw_gesture.getChildAt(index);
        else return null;
    }

    /**
     * Like addViewDrawGesture, but position picks which preset path the CanvasView lays the text
     * on, matching the clicked cell of the shape grid.
     */
    protected void addViewDrawShape(int index, int position) {
        if (rl_draw_shape != null) {
            updateUIadjustTextDraw();
            CanvasView canvasView = new CanvasView(this);
            canvasView.setText(edt_base.getText().toString()); // set start textdraw
            canvasView.setmLocked(true);
            canvasView.updatePath(position);
            rl_draw_shape.addView(canvasView, index, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mCurrentViewDraw = canvasView; //set view current to view add in array
            isUpdateUIAdjustTextDraw = true;
        }
    }

    protected CanvasView getDrawShapeView(int index) {
        if (index != -1)
            return (CanvasView) rl_draw_shape.getChildAt(index);
        else return null;
    }

    /**
     * Opens the text adjust panel at full height and marks it as pending so the done button waits
     * for it.
     */
    protected void callAdjustTextDraw() {
        isCloseTab = true;
        changeTabOption(rl_edit_change, layout_adjust_home);
        changeSizeViewTabOption(size_change_base);
    }

    /**
     * Removes the current gesture canvas only when it is unfinished; in every case it ends with
     * the canvas state marked finished and the adjust panel allowed to open again.
     */
    protected void removeViewDrawGesture() {
        if (!isFinishAdjustTextDrawGesture && mCurrentIndexDrawViewGesture >= 0) {
            View view = rl_draw_gesture.getChildAt(mCurrentIndexDrawViewGesture);
            if (view != null) {
                rl_draw_gesture.removeView(view);
                // The index stays: the next view goes in at the same place, above the committed ones.
                updateUIadjustTextDraw();
            }
            isFinishAdjustTextDrawGesture = true; // now is finish
        }
        isFinishAdjustTextDrawGesture = true; // now is finish
        isShowViewAdjustText = true;
    }

    protected void removeViewDrawShape() {
        // Same rule for the shape layer: only an unconfirmed canvas at the current index is
        // removed, and the index stays so the next shape goes in at that place.
        if (!isFinishAdjustTextDrawShape && mCurrentIndexDrawViewShape >= 0) {
            View view = rl_draw_shape.getChildAt(mCurrentIndexDrawViewShape);
            if (view != null) {
                rl_draw_shape.removeView(view);
                updateUIadjustTextDraw();
            }
            isFinishAdjustTextDrawShape = true; // now is finish
        }
        isFinishAdjustTextDrawShape = true; // now is finish
    }

    /**
     * Dispatches by the runtime type of the target, since gesture and shape canvases share no
     * common type here; other view types and null are ignored.
     */
    protected void updateFontDraw(View view, Typeface tf) {
        if (view != null) {
            if (view instanceof CanvasViewDraw) {
                ((CanvasViewDraw) view).updateFont(tf);
            } else if (view instanceof CanvasView) {
                ((CanvasView) view).updateFont(tf);
            }
        }
    }

    protected void updateSizeDraw(View view, float size) {
        if (view != null) {
            if (view instanceof CanvasViewDraw) {
                ((CanvasViewDraw) view).updateSize(size);
            } else if (view instanceof CanvasView) {
                ((CanvasView) view).updateSize(size);
            }
        }
    }

    protected void updateColorDraw(View view, int color) {
        if (view != null) {
            if (view instanceof CanvasViewDraw) {
                ((CanvasViewDraw) view).updateColor(color);
            } else if (view instanceof CanvasView) {
                ((CanvasView) view).updateColor(color);
            }
        }
    }

    protected void updateGlowDraw(View view, int glow) {
        if (view != null) {
            if (view instanceof CanvasViewDraw) {
                ((CanvasViewDraw) view).updateGlow(glow);
            } else if (view instanceof CanvasView) {
                ((CanvasView) view).updateGlow(glow);
            }
        }
    }

    // reset the adjust text panels to their defaults
    protected void updateUIadjustTextDraw() {
        if (lv_font != null) {
            lv_font.setItemChecked(1, true);
            lv_font.setSelection(1);
        }
        // list_font_adapter must already exist here, which is why setDefaultDataStart runs before
        // the first canvas is added.
        if (!list_font_adapter.isEmpty()) {
            list_font_adapter.notifyDataSetChanged();
        }

        // set default text size
        if (tv_size != null && sb_size != null) {
            // 50 matches the starting value of mCurrentSize used in setUpTextSize.
            tv_size.setText("50");
            sb_size.setProgress(50);
        }

        // Color text
        if (picker_text != null) {
            picker_text.setColor(Color.parseColor("#CE5F5C"));
        }

        if (lv_glow != null) {
            // Row 0 is the starting glow row, matching setAdapterGlow.
            lv_glow.setItemChecked(0, true);
            lv_glow.setSelection(0);
        }

        if (!list_glow_adapter.isEmpty()) {
            list_glow_adapter.notifyDataSetChanged();
        }

        // set default tab of adjust option
        changeTabOption(rl_adjust_home_tab_base, lv_font); // show default adjust tab font
        setSelectedOfAdjustHomeTab(findViewById(R.id.fl_adjust_home_font));
    }

    /**
     * Builds the font list from MetaData.arr_name_font and checks row 1 as the starting font.
     */
    protected void setAdapterFont() {
        list_font_adapter = new ListFontAdapter(this, MetaData.arr_name_font);
        if (lv_font != null && !list_font_adapter.isEmpty()) {
            lv_font.setAdapter(list_font_adapter);
        }

        if (lv_font != null) {
            lv_font.setItemChecked(1, true);
        }

        lv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks change the font of the current canvas only while updates are on; the
                // typeface is looked up by the name at the same position.
                if (isUpdateUIAdjustTextDraw) {
                    lv_font.setSelection(position);
                    updateFontDraw(mCurrentViewDraw, Utils.getTypeface(
                            getBaseContext(), MetaData.arr_name_font[position]
                    ));
                }
            }
        });
    }

    /**
     * Glow names and values come from two MetaData arrays read at the same position, so they must
     * have matching order and length.
     */
    protected void setAdapterGlow() {
        list_glow_adapter = new ListGlowAdapter(this, MetaData.arr_name_glow);
        if (lv_glow != null && !list_glow_adapter.isEmpty()) {
            lv_glow.setAdapter(list_glow_adapter);
        }

        if (lv_glow != null) {
            lv_glow.setItemChecked(0, true);
        }

        lv_glow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (isUpdateUIAdjustTextDraw) {
                    // The chosen glow is remembered in mCurrentGlowText as well as applied to the
                    // current canvas.
                    mCurrentGlowText = MetaData.arr_glow[position];
                    lv_glow.setSelection(position);
                    updateGlowDraw(mCurrentViewDraw, MetaData.arr_glow[position]);
                }
            }
        });
    }

    /**
     * Wires the saturation-value, opacity, saturation and value bars to the text color picker so
     * they all change one color.
     */
    protected void setUpColorPickerInAdjustHome() {
        picker_text = (ColorPicker) findViewById(R.id.picker);
        OpacityBar opacityBar = (OpacityBar) findViewById(R.id.opacitybar);
        SaturationBar saturationBar = (SaturationBar) findViewById(R.id.saturationbar);
        ValueBar valueBar = (ValueBar) findViewById(R.id.valuebar);

        picker_text.addSVBar((SVBar) findViewById(R.id.svbar));
        picker_text.addOpacityBar(opacityBar);
        picker_text.addSaturationBar(saturationBar);
        picker_text.addValueBar(valueBar);

        picker_text.setColor(mCurrentColorText);
        picker_text.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                // Each color change goes to the current canvas only while updates are on, which
                // keeps resets in updateUIadjustTextDraw from recoloring a confirmed canvas.
                if (isUpdateUIAdjustTextDraw) {
                    updateColorDraw(mCurrentViewDraw, i);
                }
            }
        });
    }

    /**
     * The slider and label start from mCurrentSize; each progress step becomes the integer text
     * size of the current canvas.
     */
    protected void setUpTextSize() {
        tv_size = (TextView) findViewById(R.id.tv_size);
        sb_size = (SeekBar) findViewById(R.id.sb_size);
        sb_size.setProgress((int) mCurrentSize);
        tv_size.setText(((int) mCurrentSize) + "");

        sb_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (isUpdateUIAdjustTextDraw) {
                    tv_size.setText(i + "");
                    updateSizeDraw(mCurrentViewDraw, i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Fills the sticker grid and adds StickerView 0, the base view that onCancelAddSticker never
     * removes.
     */
    protected void setUpSticker() {
        GridView gv_sticker = (GridView) findViewById(R.id.gv_sticker);
        gv_sticker.setAdapter(new StickerAdapter(this, MetaData.arr_wordArt));

        addStickerView(mIndexStickerView);

        gv_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked drawable goes onto the StickerView at mIndexStickerView, then the
                // panel jumps to the color page so the sticker can be recolored.
                addSticker(MetaData.arr_wordArt[position]);
                //auto open tab color picker for color sticker
                setSelectedOfStickerHomeTab(findViewById(R.id.fl_sticker_home_color));
                changeTabOption(rl_sticker_home_tab_base, findViewById(R.id.fl_sticker));
            }
        });
    }

    /**
     * Sets up the sticker color picker starting at white; each change recolors the drawable of the
     * current StickerView.
     */
    protected void setUpColorPickerInSticker() {
        picker_sticker = (ColorPicker) findViewById(R.id.picker_sticker);
        OpacityBar opacityBar_sticker = (OpacityBar) findViewById(R.id.opacitybar_sticker);
        SaturationBar saturationBar_sticker = (SaturationBar) findViewById(R.id.saturationbar_sticker);
        ValueBar valueBar_sticker = (ValueBar) findViewById(R.id.valuebar_sticker);

        picker_sticker.addSVBar((SVBar) findViewById(R.id.svbar_sticker));
        picker_sticker.addOpacityBar(opacityBar_sticker);
        picker_sticker.addSaturationBar(saturationBar_sticker);
        picker_sticker.addValueBar(valueBar_sticker);

        picker_sticker.setColor(Color.WHITE);
        picker_sticker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                getStickerView(mIndexStickerView).changeDrawableColor(i);
            }
        });
    }

    /**
     * Removes the pending StickerView and steps the index back so the next one takes its place;
     * view 0 is never removed, and the pending flag is cleared in every case.
     */
    protected void onCancelAddSticker() {
        if (isCheckFinishInLayoutSticker && mIndexStickerView != 0) {
            rl_sticker.removeViewAt(mIndexStickerView);
            mIndexStickerView--;
            isCheckFinishInLayoutSticker = false;
            onUpdateUIStickerView();
        }
        isCheckFinishInLayoutSticker = false;
    }

    /**
     * Resets the sticker panel to the grid page and the picker to white after a pending view is
     * dropped.
     */
    protected void onUpdateUIStickerView() {
        // update ui tab sticker
        changeTabOption(rl_sticker_home_tab_base, findViewById(R.id.gv_sticker)); // show default sticker tab option
        setSelectedOfStickerHomeTab(findViewById(R.id.fl_sticker_home_tab));
        if (picker_sticker != null) {
            picker_sticker.setColor(Color.WHITE);
        }
    }

    /**
     * Fills the shape grid; a click starts a new shape canvas with that path, but only when no
     * shape is in progress and the EditText is not empty.
     */
    protected void setUpShape() {
        GridView gv_shape = (GridView) findViewById(R.id.gv_shape);
        gv_shape.setAdapter(new ShapeAdapter(this, MetaData.arr_shape));
        gv_shape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (isFinishAdjustTextDrawShape) {
                    // check when user didn't input text
                    if (edt_base.getText().toString().isEmpty()) {
                        Toast.makeText(Activity_Editor.this, "Please input text", Toast.LENGTH_SHORT).show();
                        if (rl_edit_change_base != null) {
                            showChangeTabOption(false, rl_edit_change_base);
                        }
                        Utils.showKeyboard(edt_base, Activity_Editor.this);
                        isShowHideTabOptionShape = false;
                    } else {
                        // The canvas goes in at the current shape index and the adjust panel
                        // opens; the flag below keeps further grid clicks from adding another
                        // canvas.
                        addViewDrawShape(mCurrentIndexDrawViewShape, position);
                        callAdjustTextDraw();
                        isFinishAdjustTextDrawShape = false;
                    }
                }
            }
        });
    }

    /**
     * Decodes the drawable resource and tints it with changeBitmapColor before adding it to the
     * current StickerView.
     */
    protected void addSticker(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);

        bitmap = changeBitmapColor(bitmap, Color.RED);

        getStickerView(mIndexStickerView).addSticker(bitmap);
    }

    /**
     * Draws the source through a LightingColorFilter whose multiply value is color and whose add
     * value is 1: each channel is scaled by the matching channel of color over 255, so with
     * Color.RED green and blue become 0 (blue then gets 1 added) and red is kept. The result is
     * one pixel narrower and shorter, e.g. a 100 x 80 source gives 99 x 79.
     */
    protected Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, p);
        return resultBitmap;
    }

    /**
     * New sticker views are created unlocked so stickers can be moved until the done button locks
     * them.
     */
    protected StickerView addStickerView(int index) {
        StickerView stickerView = new StickerView(this);
        stickerView.setLocked(false);
        rl_sticker.addView(stickerView, index, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return stickerView;
    }

    protected StickerView getStickerView(int index) {
        if (index != -1)
            return (StickerView) rl_sticker.getChildAt(index);
        else return null;
    }

    //=================================================================================================================================================
    // Filter
    protected void initUIFilter() {

        // Filter state lives in this map under string keys such as "filter", "contrast" and
        // "blur"; the same map instance is passed to every ApplyFilterTask.
        mFilterLinkedHashMap = new LinkedHashMap<String, GPUImageFilter>();
        mImageUri = getIntent().getData();
        // The filter catalogue is JSON in a raw resource, parsed by Gson into Database and read as
        // a list of Filter entries.
        Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.data));
        mFilterList = new Gson().fromJson(reader, Database.class).getFilterList();
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mGPUImageView = (GPUImageView) findViewById(R.id.imgv_gpuimageview);
        // Hidden until finishLoadImage hands it the decoded picture.
        mGPUImageView.setVisibility(View.GONE);

        // rcv
        rcvFilter = (RecyclerView) findViewById(R.id.rcv_filter);
        rcvFilter.setHasFixedSize(true);
        // Horizontal strip of filter thumbnails; its adapter is only set later by
        // showFilterThumbs.
        LinearLayoutManager llmFilter = new LinearLayoutManager(this);
        llmFilter.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvFilter.setLayoutManager(llmFilter);
        loadThumbnails();

        // Adjust

        filterContrast = new GPUImageContrastFilter(1.6f * mPercentageContrast / 100 + 0.2f);
        // Slider starting points: 50 maps to the neutral middle of the contrast, sharpen and
        // exposure formulas, and blur starts at 0.
        mPercentageContrast = 50;

        filterSharpen = new GPUImageSharpenFilter(4 * mPercentageSharpen / 100 - 2.0f);
        mPercentageSharpen = 50;

        filterExposure = new GPUImageExposureFilter(mPercentageExposure / 100 - 0.5f);
        mPercentageExposure = 50;

        filterBlur = new GPUImageBoxBlurFilter(mPercentageBlur / 100);
        mPercentageBlur = 0f;

        sb_contrast.setProgress((int) mPercentageContrast);
        sb_sharpness.setProgress((int) mPercentageSharpen);
        sb_exposure.setProgress((int) mPercentageExposure);
        sb_blur.setProgress((int) mPercentageBlur);
    }

    public void loadThumbnails() {
        // Thumbnail rendering runs as a background task on the intent's image and the filter list.
        new GetFilterThumbnailTask(this, this, mImageUri, mFilterList).execute();
    }

    /**
     * adapterFilter stays null until this is called, and onSelectedFilter notifies it, so a filter
     * can only be chosen once the thumbnails are shown.
     */
    public void showFilterThumbs(List<Filter> listFilter) {
        adapterFilter = new FilterAdapter(this, listFilter);
        rcvFilter.setAdapter(adapterFilter);
    }

    /**
     * Loading runs as a background task; finishLoadImage receives the bitmap.
     */
    public void loadImage(Uri uri) {
        new LoadImageTask(this, this, uri).execute();
    }

    public void finishLoadImage(Bitmap bitmap) {
        // Aspect ratio is taken from the full-size bitmap so the view keeps the picture's shape
        // even when a scaled copy is shown.
        float fRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole bitmap is encoded as JPEG at quality 100 to get bytes for
        // BitmapUtils.getThumbnail; the bytes are only used when the width is over 1080.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Bitmap scaledBitmap = null;
        // Pictures wider than 1080 pixels are passed to getThumbnail with 1920 and 1080; e.g. a
        // 1500-pixel-wide image goes that way and a 1080-wide one is used as is.
        if (bitmap.getWidth() > 1080) {
            scaledBitmap = BitmapUtils.getThumbnail(byteArray, 1920, 1080);
        } else {
            scaledBitmap = bitmap;
        }
        mGPUImageView.setRatio(fRatio);
        mGPUImageView.setImage(scaledBitmap);
        mGPUImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Marks exactly the entries whose id equals the chosen filter's id as selected and refreshes
     * the strip, then loads the tone curve for that id.
     */
    public void onSelectedFilter(Filter filter) {
        Filter tmpFilter;
        for (int i = 0; i < mFilterList.size(); i++) {
            tmpFilter = mFilterList.get(i);
            if (tmpFilter.getFilterId() == filter.getFilterId()) {
                tmpFilter.setBChoosed(true);

            } else {
                tmpFilter.setBChoosed(false);
            }
        }
        adapterFilter.notifyDataSetChanged();

        GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
        try {
            // Curve files are looked up as filters/<id>.acv in the assets; a missing file throws
            // IOException, which is logged, so the selection highlight changes but no filter is
            // applied.
            toneCurveFilter.setFromCurveFileInputStream(getAssets().open("filters/" + filter.getFilterId() + ".acv"));
            initializeFilters("filter", toneCurveFilter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * key names the slot of this filter in mFilterLinkedHashMap, and the task gets the image Uri
     * together with that shared map.
     */
    public void initializeFilters(String key, GPUImageFilter filter) {
        new ApplyFilterTask(this, this, key, filter, mImageUri, mFilterLinkedHashMap).execute();
    }


    // END FILTER
    //=================================================================================================================================================
    protected void saveImageFinal() {
        // Saving runs in two stages: the GPU view writes a temporary file, then saveImageTask
        // renders rl_export into the final JPEG; a dialog that cannot be dismissed blocks input
        // meanwhile.
        if (mGPUImageView != null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("please wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            mGPUImageView.saveToPictures(getResources().getString(R.string.Folder_name), Define.FILE_NAME_TEMP, new GPUImageView.OnPictureSavedListener() {
                @Override
                public void onPictureSaved(final Uri uri) {
                    // The saved GPU result is shown in imv_export in place of the GPU view, so the
                    // export render uses a plain image.
                    mGPUImageView.setVisibility(View.GONE);
                    imv_export.setImageURI(uri);
                    imv_export.setVisibility(View.VISIBLE);
                    mUriTemp = uri;
                    // The final name is CurveText- plus the current time in milliseconds and .jpg,
                    // so each save gets its own file.
                    saveImageTask saveImageTask = new saveImageTask(Activity_Editor.this, getResources().getString(R.string.Folder_name),
                            "CurveText-" + System.currentTimeMillis() + ".jpg",
                            new saveImageTask.onFinishSaveListener() {
                                @Override
                                public void onPictureSaved(Uri uri) {
                                    // Puts the GPU view back, closes the dialog, opens the share
                                    // step and then deletes the temporary file from the first
                                    // stage.
                                    imv_export.setVisibility(View.GONE);
                                    mGPUImageView.setVisibility(View.VISIBLE);
                                    mProgressDialog.dismiss();
                                    startShareActivity(uri);
                                    removeFileTemp(mUriTemp);
                                }
                            });
                    saveImageTask.execute(findViewById(R.id.rl_export));
                }
            });
        }
    }

    /**
     * Resolves the content Uri to a file path through Utils and deletes that file; a failed delete
     * is silent and success is only logged.
     */
    protected void removeFileTemp(Uri uri) {
        if (uri != null) {
            File file_temp = new File(Utils.getRealPathFromURI(this, uri));
            if (file_temp.delete()) {
                Log.d("ddt", " in: delete file temp done");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Typed text reaches only the current canvas and only while it is unfinished, so confirmed
        // canvases keep the text they had.
        if (mCurrentViewDraw != null) {
            if (mCurrentViewDraw instanceof CanvasViewDraw) {
                if (!isFinishAdjustTextDrawGesture) {
                    ((CanvasViewDraw) mCurrentViewDraw).setTextDraw(charSequence.toString());
                }
            } else if (mCurrentViewDraw instanceof CanvasView) {
                if (!isFinishAdjustTextDrawShape) {
                    ((CanvasView) mCurrentViewDraw).setText(charSequence.toString());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Makes the EditText focusable on touch so the keyboard can appear; returning false lets
        // the EditText handle the touch as usual.
        if (view == edt_base) {
            // Just if edit text is gained focus, you can show KeyBoard.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return false;
        }
        return false;
    }

    protected void startShareActivity(Uri uri) {
        // Stored in a field because the ad close callback in AdmobLoad needs it after this method
        // returns.
        finalUri = uri;

        // With a loaded ad the share screen opens from onAdClosed; otherwise it opens here and the
        // editor finishes.
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else {
            Intent intent = new Intent(Activity_Editor.this, Activity_Share.class);
            intent.putExtra(Define.KEY_IMAGE_SHARE, finalUri.toString());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears adjust panel values that Utils keeps in storage, so they do not carry over to the
        // next editing session.
        if (Utils.readValueOnAdjustHomeInStorage(this) != null) {
            Utils.removeValueOnAdjustHomeInStorage(this);
        }
        super.onDestroy();
    }

    @Override
    public void onFinishDrawGesture() { // call when click button finish dragging to input text
        // Opens the adjust panel once per canvas, when there is text in the EditText or the canvas
        // reports text input; clearing isShowViewAdjustText keeps later strokes from opening it
        // again.
        if (isShowViewAdjustText) {
            if (!edt_base.getText().toString().isEmpty() || getDrawGestureView(mCurrentIndexDrawViewGesture).isTextInput()) {
                callAdjustTextDraw();
                isShowViewAdjustText = false;
            }
        }
    }

    @Override
    public void onCheckTextInput() {
        // Called by the canvas to check for text; an empty EditText gets a prompt and the
        // keyboard.
        if (edt_base.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please input text!", Toast.LENGTH_SHORT).show();
            Utils.showKeyboard(edt_base, this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Filters run only when a drag ends, so one background task runs per adjustment instead of
        // one per progress step.
        switch (seekBar.getId()) {
            case R.id.sb_contrast:
                mPercentageContrast = sb_contrast.getProgress();
                // Contrast 1.6 x p / 100 + 0.2: 0 gives 0.2, 50 gives 1.0, 100 gives 1.8.
                filterContrast.setContrast(1.6f * mPercentageContrast / 100 + 0.2f);
                initializeFilters("contrast", filterContrast);
                break;
            case R.id.sb_sharpness:
                mPercentageSharpen = sb_sharpness.getProgress();
                // Sharpness 4 x p / 100 - 2: 0 gives -2, 50 gives 0, 100 gives 2.
                filterSharpen.setSharpness(4 * mPercentageSharpen / 100 - 2.0f);
                initializeFilters("sharpen", filterSharpen);
                break;
            case R.id.sb_exposure:
                mPercentageExposure = sb_exposure.getProgress();
                // Exposure p / 100 - 0.5: 0 gives -0.5, 50 gives 0, 100 gives 0.5.
                filterExposure.setExposure(mPercentageExposure / 100 - 0.5f);
                initializeFilters("exposure", filterExposure);
                break;
            case R.id.sb_blur:
                mPercentageBlur = sb_blur.getProgress();
                // Blur size p / 100: 0 gives 0 and 100 gives 1.
                filterBlur.setBlurSize(mPercentageBlur / 100);
                initializeFilters("blur", filterBlur);
                break;
            default:
                break;
        }
    }
}
