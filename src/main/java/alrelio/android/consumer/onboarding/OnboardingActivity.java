/*
 * Shows a full-screen, three-page onboarding pager laid over a wide background image that sits in
 * a horizontal scroll view. onCreate sizes the image to five display widths, capped by the
 * device's largest GL texture, scales the chosen bitmap to fit and wires up the pager. While a
 * page is dragged, the page-scroll callback shifts the background by a multiple of the pager's
 * pixel offset and records per-page scroll positions in mPagePositions. The same callback updates
 * a progress bar, and page selection updates the dot indicator. A page transformer also slides
 * each page's header texts at a fraction of the page's motion.
 */
package alrelio.android.consumer.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;

/*
 * Onboarding activity, displays the onboarding screens over a parallax scrolling background
 */
public class OnboardingActivity extends BaseActivity {
    @BindView(R.id.vpOnboarding)
    ViewPager2 vpOnboarding;
    @BindView(R.id.svOnboarding)
    HorizontalScrollView svOnboarding;
    @BindView(R.id.ivOnboardingBackground)
    ImageView ivOnboardingBackground;
    @BindView(R.id.clpbOnBoardingProgress)
    ContentLoadingProgressBar clpbOnBoardingProgress;
    @BindView(R.id.rvCircleIndicator)
    RecyclerView rvCircleIndicator;

    /**
     * Created in setupIndicator even when the dots are hidden, so selectIndicator can call it
     * without a null check.
     */
    private CircleIndicatorAdapter indicatorAdapter;

    private final String screenName = "Onboarding";
    private String brandName = "";
    /**
     * One horizontal scroll position for each of the three pages, filled with zeros in onCreate
     * and rewritten while the pager is dragged.
     */
    private final ArrayList<Float> mPagePositions = new ArrayList<>();
    /**
     * Background distance for the current drag; it is reset to zero whenever a page becomes
     * selected.
     */
    private float scrollOffset = 0f;
    private float lastPixelOffset = 0f;
    private boolean scrollingForward = true;
    /**
     * screenWidth becomes the background image width (five display widths, capped), not the
     * display width; screenHeight is the display height.
     */
    private int screenWidth = 0, screenHeight = 0;
    private int onboardingType = 0;
    /**
     * Multiplier for background motion: the drag offset is scaled by scaleFactor / 3. That is
     * about 1.77 by default, or 1.83 when the larger-scroll flag sets 5.5.
     */
    private float scaleFactor = 5.3f;


    public static Intent createIntent(int onboardingType, Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.putExtra("Type", onboardingType); // 1 selects the partner onboarding artwork
        return intent;
    }

    private void readTypeFromIntent() {
        // Defaults to 0 when the extra is absent, which picks the non-partner artwork in onCreate.
        onboardingType = this.getIntent().getIntExtra("Type", 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_onboarding);
        readTypeFromIntent();
        baseToolbar.setVisibility(View.GONE);
        mPagePositions.add(0f);
        mPagePositions.add(0f);
        mPagePositions.add(0f); // add positions for all 3 screens
        // The background is five display widths wide, then clamped. For example, a 1080-pixel
        // display asks for 5400, and with a 4096 texture limit getMaxTextureWidth returns 4096.
        screenWidth = (int) ((float) Resources.getSystem().getDisplayMetrics().widthPixels * 5);
        screenWidth = getMaxTextureWidth(screenWidth);
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Bitmap onboardingBitmap;
        if (onboardingType == 1) {
            brandName = "PartnerBrand";
            onboardingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.kotak_onboarding_full);
        } else {
            onboardingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.full_onboarding_extended);
        }
        // Dots are 24 units, or 3 with the small-indicator flag; the indicator must exist before
        // the pager callbacks call selectIndicator.
        int dotSize = 24;
        if (FeatureFlags.useSmallIndicator) dotSize = 3;
        setupIndicator(3, dotSize);
        // The image view takes the capped width, so the scroll view has that much horizontal room
        // to move through.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        ivOnboardingBackground.setLayoutParams(params);
        ivOnboardingBackground.requestLayout();
        ivOnboardingBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        // scaleBitmap reads screenWidth and screenHeight, so both must be set before this call.
        ivOnboardingBackground.setImageBitmap(scaleBitmap(onboardingBitmap));
        if (FeatureFlags.useLargerScrollFactor) {
            scaleFactor = 5.5f;
        }
        vpOnboarding.setAdapter(new OnboardingPagerAdapter(this));
        vpOnboarding.setPageTransformer(new ParallaxPageTransformer());
        vpOnboarding.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionPixel) {
                Logger.i("positionPixel: " + positionPixel + " ||||| " + "offset " + positionOffset + " |||| " + "position " + position, new Object[0]);
                if (!(lastPixelOffset - positionPixel > 200f) && !scrollingForward) {
                    if (positionPixel != 0) {
                        scrollingForward = false;
                        scrollOffset = positionPixel;
                        svOnboarding.smoothScrollTo((int) (mPagePositions.get(position) + positionPixel - lastPixelOffset), 0);
                    }
                } else {
                    // A drag with a nonzero offset moves the background to the position stored for
                    // this page by the previous callback, then stores the new one. Example:
                    // scaleFactor 5.3 and a 300-pixel offset give scrollOffset 530, and on page 1
                    // the entry becomes page 0's entry plus 530.
                    if (positionPixel != 0) {
                        scrollingForward = true;
                        scrollOffset = (scaleFactor / 3f) * positionPixel; // this will speed up the movement.
                        svOnboarding.smoothScrollTo((int) (mPagePositions.get(position) + 1f), 0);
                        if (position != 0) { // Calculate new offset
                            mPagePositions.set(position, mPagePositions.get(position - 1) + scrollOffset);
                        } else {
                            // Page 0 has no earlier entry to add to, so entries 0 and 1 both take
                            // the offset directly.
                            mPagePositions.set(position, scrollOffset);
                            mPagePositions.set(position + 1, scrollOffset);
                        }
                        lastPixelOffset = positionPixel; // Record previous pixel offset
                    } else {
                        // A zero offset, with the pager resting on a page, only resets the
                        // reference and moves nothing.
                        lastPixelOffset = positionPixel;
                    }
                }
                // Progress follows the drag: page 0 covers 34 to 67 and page 1 covers 67 to 100,
                // since positionOffset stays below 1 and the product is truncated. For example,
                // offset 0.5 gives 51 on page 0 and 84 on page 1.
                switch (position) {
                    case 0:
                        clpbOnBoardingProgress.setProgress((int) (positionOffset * 34) + 34);
                        break;
                    case 1:
                        clpbOnBoardingProgress.setProgress((int) (positionOffset * 34) + 67);
                        break;
                    case 2:
                        clpbOnBoardingProgress.setProgress(100);
                        break;
                    default:
                        clpbOnBoardingProgress.setProgress(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(final int position) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Selecting a page clears the drag distance and moves the highlighted dot.
                scrollOffset = 0f;
                selectIndicator(position);
            }
        });

        // The listener returns false, so touches are not consumed and the scroll view still
        // handles them itself.
        svOnboarding.setOnTouchListener((v, event) -> onSvTouch(v, event));
        if (FeatureFlags.showGreenProgress) {
            rvCircleIndicator.setVisibility(View.GONE);
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            clpbOnBoardingProgress.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, R.color.alrelioGreen), PorterDuff.Mode.SRC_IN);
        }
        // This is checked after the green flag, so if both flags are set the primary colour is the
        // one left on the bar.
        if (FeatureFlags.showPrimaryProgress) {
            rvCircleIndicator.setVisibility(View.GONE);
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            clpbOnBoardingProgress.getProgressDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    private class ParallaxPageTransformer implements ViewPager2.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // position is the page's offset from the centre in page widths, and only partly
            // visible pages move their texts. For example, a 1080-pixel page at 0.5 gives
            // translation 540, so the header and subheader shift by 60 pixels, a ninth of the
            // page's motion.
            int pageWidth = view.getWidth();
            float translation = pageWidth * position;
            if (position <= -1.0f || position >= 1.0f) { // Not visible
                Logger.d("page not visible");
            } else if (position == 0.0f) {
                Logger.d("page selected");
            } else {
                View tvHeader = view.findViewById(R.id.tvHeader);
                tvHeader.setTranslationX(translation / 9);
                View tvSubHeader = view.findViewById(R.id.tvSubHeader);
                tvSubHeader.setTranslationX(translation / 9);
            }
        }
    }

    private class OnboardingPagerAdapter extends FragmentStateAdapter {
        OnboardingPagerAdapter(final FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(final int position) {
            // Each page is built from its index, the fixed count of 3 and the onboarding type.
            // getItemCount must stay 3 to match the three mPagePositions entries and the indicator
            // count.
            return OnboardingFragment.newInstance(position, false, 3, onboardingType);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive sticky mode hides the status and navigation bars and lets a swipe show them
        // briefly; setting it on every resume restores it when the activity returns to the
        // foreground.
        final int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    protected BaseView2 getToolbarConfig() {
        // No toolbar config; the base toolbar is hidden in onCreate.
        return null;
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }

    /**
     * Fits the bitmap to the background: wider images are scaled so their width equals
     * screenWidth, taller ones so their height equals screenHeight, and square ones like wide
     * ones. For example, a 4000×1000 image with screenWidth 4096 gets ratio 1.024 and becomes
     * 4096×1024. If memory runs out while scaling, the bitmap as decoded is returned instead.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {

        Bitmap scaledBitmap = bitmap;
        try {
            int bitmapWidth = scaledBitmap.getWidth();
            int bitmapHeight = scaledBitmap.getHeight();
            Logger.w("Pictures Width and height are " + bitmapWidth + "--" + bitmapHeight);
            float expectedHeight = 0;
            float ratio = 0;

            int newWidth;
            int newHeight;

            if (bitmapWidth > bitmapHeight) {
                expectedHeight = screenWidth;
                ratio = expectedHeight / bitmapWidth;
            } else if (bitmapHeight > bitmapWidth) {
                expectedHeight = screenHeight;
                ratio = expectedHeight / bitmapHeight;
            } else {
                expectedHeight = screenWidth;
                ratio = expectedHeight / bitmapWidth;
            }
            newWidth = (int) (bitmapWidth * ratio);
            newHeight = (int) (bitmapHeight * ratio);

            scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, newWidth, newHeight, true);
            Logger.w("Pictures after scaling Width and height are " + newWidth + "--" + newHeight);
            return scaledBitmap;
        } catch (OutOfMemoryError error) {
            Logger.d(error.getMessage());
            return scaledBitmap;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private int getMaxTextureWidth(int desiredSize) {
        // 2048 is both the fallback below API 17 and the floor for the queried limit.
        int maxTextureSize = 2048;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Reads GL_MAX_TEXTURE_SIZE through an offscreen pbuffer context
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] attribList = {
                    EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                    EGL14.EGL_LEVEL, 0,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
            };

            EGLConfig configs[] = new EGLConfig[1];
            int[] numConfigs = new int[1];
            EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.length, numConfigs, 0);
            if (numConfigs[0] == 0) {
                Logger.d("config not found");
            }
            EGLConfig config = configs[0];

            int[] attribList2 = {
                    EGL14.EGL_WIDTH, 64,
                    EGL14.EGL_HEIGHT, 64,
                    EGL14.EGL_NONE
            };
            EGLSurface surf = EGL14.eglCreatePbufferSurface(display, config, attribList2, 0);
            int[] contextAttrs = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            EGLContext ctx = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
            // GLES20 calls need a current context, so the 64×64 pbuffer surface and the ES 2
            // context are made current before the texture-size query.
            EGL14.eglMakeCurrent(display, surf, surf, ctx);
            int[] maxSize = new int[1];

            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            maxTextureSize = maxSize[0];
            if (maxTextureSize < 2048) maxTextureSize = 2048;
        }
        // Takes the smaller of the texture limit and the requested width, so the result never
        // exceeds the chosen limit.
        int width = Math.min(maxTextureSize, desiredSize);
        Logger.i("Max width " + width, new Object[0]);
        return width;
    }

    /**
     * With zero or one page the dot list is hidden and gets no layout manager or adapter;
     * otherwise it is laid out as a horizontal list backed by the adapter.
     */
    private void setupIndicator(int count, int size) {
        indicatorAdapter = new CircleIndicatorAdapter(count, 0, size);
        if (count == 0 || count == 1) {
            rvCircleIndicator.setVisibility(View.GONE);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        rvCircleIndicator.setHasFixedSize(false);
        rvCircleIndicator.setLayoutManager(layoutManager);
        rvCircleIndicator.setAdapter(indicatorAdapter);
        rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
    }

    private void selectIndicator(int position) {
        indicatorAdapter.setSelectedPosition(position);
    }

    private static boolean onSvTouch(View v, MotionEvent event) {
        return false;
    }
}
