/*
 * Shows the upgrade device variants so the user can pick a colour and a storage size, see the
 * price and go on to the area search screen. The arguments are read into fields and sent to the
 * presenter. showVariants then receives a colour-to-storages map, product variants keyed by
 * "colour+storage", and the model details. setupImages builds the image strip and the option rows,
 * and each pick updates selectedColour or selectedStorage before refreshPrice looks up the
 * matching variant. The generated view binding wires the proceed button to onClick, which
 * continues only with an in-stock variant.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseVarient.model.ModelDetails;
import alrelio.android.consumer.upgrade.chooseVarient.model.ProductVariant;
import alrelio.android.consumer.upgrade.chooseVarient.model.VariantChoice;
import alrelio.android.consumer.upgrade.chooseVarient.model.VariantOffer;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.ValueOrDefault;

public class SelectVariantFragment extends BaseFragment2 implements ChooseVariantContract.ChooseVariantView {

    @Inject
    ChooseVariantPresenter presenter;

    @Inject
    Picasso picasso;

    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    @BindView(R.id.rlMain)
    RelativeLayout rlMain;

    @BindView(R.id.tvProductDetail)
    TextView tvProductDetail;

    @BindView(R.id.rvDeviceImages)
    RecyclerView rvVariantImages;

    @BindView(R.id.tvDiscountedPrice)
    TextView tvDiscountedPrice;

    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;

    @BindView(R.id.llOptionLists)
    LinearLayout llOptionLists;

    @BindView(R.id.btnProceed)
    Button btnProceed;
    /**
     * Product variants keyed by colour and storage joined with a plus sign, the same key
     * refreshPrice builds; set in showVariants.
     */
    private HashMap<String, ProductVariant> variantsByKey;

    private ProductVariant selectedVariant;
    private List<VariantOffer>  offers;

    private ItemListAdapter<String> imageAdapter;
    /**
     * Maps each colour choice to the storage choices it comes in; its key set drives the colour
     * row and its lists drive the storage row.
     */
    private Map<VariantChoice, List<VariantChoice>>  variantsMap = new HashMap<>();
    private VariantChoice selectedColour;
    private VariantChoice selectedStorage;

    private ModelDetails upgradeDetails;
    /**
     * Offer for the current colour; it supplies the image URLs for the strip and may be null when
     * no offer matches the default colour.
     */
    private VariantOffer  selectedOffer ;

    /**
     * Backing list for the image strip; it is refilled in place rather than replaced.
     */
    private List<String> imageUrls = new ArrayList<>();

    // Upgrade parameters
    private long upgradeVariantId;
    private  boolean isScreenDamaged = false;
    private SoldPlan soldPlan;
    private boolean isClaimRequest;
    private int consumerProductId;
    /**
     * Adapter of the storage row only, since the colour row keeps its own local adapter. It stays
     * null until a storage row is built, and refreshStorage uses that to choose between building
     * the row and refilling it.
     */
    private ItemListAdapter optionAdapter;
    /**
     * Pixel width available to storage chips, kept so refreshStorage can remeasure new storage
     * names against the same row width.
     */
    private int storageOptionWidth;
    /**
     * Argument map from newInstance; onClick adds the chosen variant under "Variant" and forwards
     * this same map.
     */
    private HashMap<String, Object> upgradeData;

    /**
     * The whole map goes in as one Serializable argument, so every value in it must be
     * Serializable when the Bundle is written out.
     */
    public static SelectVariantFragment newInstance(HashMap<String, Object> upgradeData) {
        Bundle arg = new Bundle();
        SelectVariantFragment selectVariantFragment = new SelectVariantFragment();
        arg.putSerializable("UpgradeData", upgradeData);
        selectVariantFragment.setArguments(arg);
        return selectVariantFragment;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_variant, container, false);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is requested only after the view exists, because showVariants writes into bound
        // views.
        loadData();
    }

    public void loadData() {
        readArguments();

        // The plan ID is 0 when there is no sold plan; otherwise it goes through ValueOrDefault
        // with 0 as the fallback. The whole plan is sent as well.
        presenter.reloadModelDetails(consumerProductId, upgradeVariantId, isScreenDamaged
                , soldPlan != null ? ValueOrDefault.of(soldPlan.getPlanID(), 0).get() : 0
                , soldPlan);
    }

    private void readArguments() {
        if (getArguments() != null) {
            upgradeData = (HashMap<String, Object>) getArguments().getSerializable("UpgradeData");
            if (upgradeData != null) {
                // UpgradeVariantId and isClaimRequest are unboxed directly, so both keys must be
                // present with non-null values or a NullPointerException is thrown.
                // isScreenDamaged is optional and stays false when absent.
                upgradeVariantId = (Long) upgradeData.get("UpgradeVariantId");
                if (upgradeData.containsKey("isScreenDamaged")) {
                    isScreenDamaged = (Boolean) upgradeData.get("isScreenDamaged");
                }
                soldPlan = (SoldPlan) upgradeData.get("SoldPlan");
                isClaimRequest = (Boolean) upgradeData.get("isClaimRequest");
            }
            // -1 marks the case where the app has no default device product.
            consumerProductId = AlrelioApp.getDefaultDeviceProduct() != null ? AlrelioApp.getDefaultDeviceProduct().getConsumerProductID() : -1;
        }
    }


    @Override
    public void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean finish) {
        super.showToast(message, Toast.LENGTH_SHORT, finish);
        // A finishing message also pops this fragment off the back stack after the toast is shown.
        if (finish) {
            closeScreen();
        }
    }

    @OnClick
    public void onClick() {
        // Taps are ignored until refreshPrice has found a variant with stock; for out-of-stock
        // variants refreshPrice also disables the button.
        if (selectedVariant != null && selectedVariant.getInStock() > 0) {
            // Builds a label from the model name and the choices' toString values. For example, a
            // model "Phone X" with Black and 64GB gives "Phone X (Black - 64GB)".
            selectedVariant.setDisplayName(String.format("%s (%s - %s)", upgradeDetails.getName(), selectedColour, selectedStorage));
            upgradeData.put("Variant", selectedVariant);
            startActivity(
                    SearchAreaActivity.newIntent(context
                            , AlrelioApp.getDefaultDeviceProduct(), "upgrade", 4, false
                    , true, null, true
                    , upgradeData));
        }
    }

    /**
     * Builds the horizontal image strip, then appends the colour row followed by the storage row,
     * so the rows appear in that order inside llOptionLists.
     */
    private void setupImages() {
        imageAdapter = new AdapterBuilder2<String>(context, String.class, R.layout.item_device_image, this::createImageHolder)
                .setItems(imageUrls)
                .setClickable(true)
                .setSelectionMode(2)
                .setSelectable(true)
                .setOnItemClickListener(this::onImageSelected)
                .build();
        rvVariantImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // LinearSnapHelper.attachToRecyclerView throws when the RecyclerView already has an
        // OnFlingListener, so a helper is attached only on the first setup.
        if (rvVariantImages.getOnFlingListener() == null) {
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(rvVariantImages);
        }

        rvVariantImages.setAdapter(imageAdapter);
        imageAdapter.addItems(imageUrls);
        final int width = AppUtils.getScreenWidth();

        addColourOptions(width);
        addStorageOptions(width);
    }

    /**
     * Adds the storage row only when the selected colour has at least one storage choice;
     * otherwise optionAdapter stays null.
     */
    private void addStorageOptions(int width) {
        if (selectedColour != null && !(AppUtils2.isNullOrEmpty(variantsMap.get(selectedColour)))) {
            View optionContainer = getLayoutInflater().inflate(R.layout.layout_variant_option, llOptionLists, false);
            TextView itemTitle = optionContainer.findViewById(R.id.tvOptionTitle);
            itemTitle.setText(getString(R.string.variant_title_storage));
            int optionItemWidth = measureOptionWidth(width, itemTitle);
            storageOptionWidth = optionItemWidth;
            // Stores each storage chip's measured width in its index before the adapter is built,
            // so the span lookup below reads final values. Iterating a list this way completes
            // synchronously before dispose is reached.
            Flowable.fromIterable(variantsMap.get(selectedColour))
                    .forEach(storage -> fillStorageItem(optionItemWidth, storage))
                    .dispose();
            RecyclerView optionRecyclerview = optionContainer.findViewById(R.id.rvOption);

            optionAdapter = new AdapterBuilder2<VariantChoice>(context, VariantChoice.class, VH_VariantOption.itemLayout, this::createStorageHolder)
                    .setItems(variantsMap.get(selectedColour))
                    .setClickable(true)
                    .setSelectionMode(2)
                    .setSelectable(true)
                    .setSelectionBinder((holder, selected) -> selectStorageHolder(holder, selected))
                    .setOnItemClickListener(this::onStorageSelected)
                    .build();
            optionAdapter.addItem(selectedStorage);

            // The span count is the row width in pixels, so each chip spans as many columns as its
            // measured width. In a 600 px row, a chip measured at 150 takes a quarter of the row,
            // and one measured at 800 is capped at 600 and fills a row by itself.
            GridLayoutManager layoutManager = new GridLayoutManager(context, optionItemWidth);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return Math.min(((VariantChoice) optionAdapter.getItem(position)).getIndex(), optionItemWidth);
                }
            });
            optionRecyclerview.setLayoutManager(layoutManager);
            optionRecyclerview.setAdapter(optionAdapter);
            llOptionLists.addView(optionContainer);
        }
    }

    /**
     * Reuses VariantChoice.index to hold the width AppUtils.measureTextWidth returns for the name
     * inside the option layout; the grid span lookups read it back.
     */
    private void fillStorageItem(int optionItemWidth, VariantChoice storage) throws Exception {
        storage.setIndex(AppUtils.measureTextWidth(context, storage.getName(), optionItemWidth, R.layout.item_variant_option
                , R.id.btnStorageCapacity, R.dimen._8dp));
    }

    private VH_VariantOption createStorageHolder(View view) {
        return new VH_VariantOption(view, getContext());
    }

    /**
     * The cast holds because this adapter's holder factory only creates VH_VariantOption.
     */
    private static void selectStorageHolder(BaseViewHolder holder, boolean selected) {
        ((VH_VariantOption) holder).setSelectedState(selected);
    }

    /**
     * Shows a colour row only when there is more than one colour. With a single colour, that
     * colour stays selected and only the storage row appears.
     */
    private void addColourOptions(int width) {
        if (variantsMap.keySet().size() > 1) {
            View optionContainer = getLayoutInflater().inflate(R.layout.layout_variant_option, llOptionLists, false);
            TextView itemTitle = optionContainer.findViewById(R.id.tvOptionTitle);

            itemTitle.setText(getString(R.string.variant_title_colour));
            final int optionItemWidth = measureOptionWidth(width, itemTitle);

            RecyclerView optionRecyclerview = optionContainer.findViewById(R.id.rvOption);

            Flowable.fromIterable(variantsMap.keySet())
                    .forEach(colour -> fillColourItem(optionItemWidth, colour))
                    .dispose();

            // Local adapter, separate from the optionAdapter field; the span lookup below reads
            // from this one.
            ItemListAdapter optionAdapter = new AdapterBuilder2<VariantChoice>(context
                    , VariantChoice.class, VH_VariantOption.itemLayout
                    , this::createColourHolder)
                    .setItems(new ArrayList<>(variantsMap.keySet()))
                    .setClickable(true)
                    .setSelectionMode(2)
                    .setSelectable(true)
                    .setSelectionBinder((holder, selected) -> selectColourHolder(holder, selected))
                    .setOnItemClickListener(this::onColourSelected)
                    .build();

            optionAdapter.addItem(selectedColour);

            GridLayoutManager layoutManager = new GridLayoutManager(context, optionItemWidth);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return Math.min(((VariantChoice) optionAdapter.getItem(position)).getIndex(), optionItemWidth);
                }
            });

            optionRecyclerview.setLayoutManager(layoutManager);
            optionRecyclerview.setAdapter(optionAdapter);

            llOptionLists.addView(optionContainer);

        }
    }

    private void fillColourItem(int itemWidth, VariantChoice colour) throws Exception {
        //calculate the item width to handle texts with background width
        colour.setIndex(AppUtils.measureTextWidth(context, colour.getName(), itemWidth, R.layout.item_variant_option
                , R.id.btnStorageCapacity, R.dimen._8dp));
    }

    private VH_VariantOption createColourHolder(View view) {
        return new VH_VariantOption(view, getContext());
    }

    private static void selectColourHolder(BaseViewHolder holder, boolean selected) {
        ((VH_VariantOption) holder).setSelectedState(selected);
    }

    /**
     * Measures the row title with no width limit and returns what is left of the screen width
     * after the title and three 16dp gaps. With a 1080 px screen, a 200 px title and 16dp at 48
     * px, the chips get 1080 - 200 - 144 = 736 px.
     */
    private int measureOptionWidth(int screeWidth, View itemTitle) {
        itemTitle.measure(View.MeasureSpec.makeMeasureSpec(screeWidth, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        int optionItemWidth = screeWidth - itemTitle.getMeasuredWidth() - context.getResources().getDimensionPixelSize(R.dimen._16dp) * 3;
        Logger.d(" measure : " + optionItemWidth);
        return optionItemWidth;
    }

    /**
     * Presenter callback that fills the screen. An empty colour map shows an error and closes the
     * screen before any selection is made.
     */
    @Override
    public void showVariants(Map<VariantChoice, List<VariantChoice>> variants
            , HashMap<String, ProductVariant> productVariantMap
            , ModelDetails details) {
        rlMain.setVisibility(View.VISIBLE);
        btnProceed.setVisibility(View.VISIBLE);

        this.upgradeDetails = details;
        this.offers = this.upgradeDetails.getColours();
        this.variantsMap = variants;

        if (variantsMap.isEmpty()) {
            showMessage(getString(R.string.something_went_wrong), true);
            closeScreen();
            return;
        }

        // Earlier picks survive a reload. Otherwise the first key in the map's iteration order is
        // chosen, along with that colour's first storage.
        if (selectedColour == null) {
            selectedColour = variantsMap.keySet().toArray(new VariantChoice[]{})[0];
        }

        if (selectedStorage == null) {
            selectedStorage = variantsMap.get(selectedColour).get(0);
        }
        this.variantsByKey = productVariantMap;
        updateOffers();
        // The views are built only while the fragment is attached, because they need its context
        // and layout inflater.
        if (isAdded()) {
            setupImages();
        }
    }

    @Override
    public void onVariantSelected(VariantChoice colour, VariantChoice storage) {
        this.selectedColour = colour;
        this.selectedStorage = storage;
    }


    /**
     * Picks the offer whose name equals the model's default colour. firstElement().blockingGet()
     * gives null when none matches, and the image list is then left as it was.
     */
    private void updateOffers() {
        selectedOffer = Flowable.fromIterable(ValueOrDefault.of(offers, new ArrayList<VariantOffer>()).get())
                .filter(this::isSelectedOffer).firstElement().blockingGet();
        this.updateImageList(selectedOffer != null ? selectedOffer.getImageSrc() : null);
        tvProductDetail.setText(StringUtils.toSpanned(upgradeDetails.getDescription()));
        refreshPrice();
    }

    private boolean isSelectedOffer(VariantOffer offer) throws Exception {
        return offer.getName() != null && offer.getName().equals(upgradeDetails.getDefaultKeys().getColour());
    }

    private void onImageSelected(int position, Object image, boolean selected) {

    }

    private void onColourSelected(int position, Object colour, boolean selected) {
        // blockingFirst throws NoSuchElementException when no offer matches the picked colour, so
        // every colour key needs a matching offer.
        this.selectedOffer = Flowable.fromIterable(offers)
                .filter(offer -> matchesOffer(colour, offer))
                .blockingFirst();
        if (!this.imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        imageUrls.addAll(this.selectedOffer.getImageSrc());
        selectedColour = (VariantChoice) colour;
        // Storage is refreshed before the price because refreshPrice builds its lookup key from
        // selectedStorage.
        refreshStorage();
        refreshPrice();
    }

    /**
     * Compares the offer's name, or its hex code through ValueOrDefault, with the colour's
     * toString value.
     */
    private static boolean matchesOffer(Object colour, VariantOffer offer) throws Exception {
        return ValueOrDefault.of(offer.getName(), offer.getHexCode()).get().equals(colour.toString());
    }

    private void onStorageSelected(int position, Object storage, boolean selected) {
        selectedStorage = (VariantChoice) storage;
        refreshPrice();
    }

    private void refreshStorage() {
        // Keeps the current storage if the new colour offers it; otherwise falls back to that
        // colour's first storage.
        if (!variantsMap.get(selectedColour).contains(selectedStorage)) {
            selectedStorage = variantsMap.get(selectedColour).get(0);
        }

        // With no storage row yet, one is built now. Otherwise the chips are remeasured with the
        // saved width and the existing adapter's items are replaced.
        if (optionAdapter == null) {
            addStorageOptions(AppUtils.getScreenWidth());
        } else {

            Flowable.fromIterable(variantsMap.get(selectedColour))
                    .forEach(storage -> fillStorageItem(storageOptionWidth, storage))
                    .dispose();
            optionAdapter.replaceItems(variantsMap.get(selectedColour));
            optionAdapter.addItem(selectedStorage);
        }
    }

    private void refreshPrice() {
        if (getActivity() != null && isAdded()) {
            String selectedVariantName =
                    upgradeDetails.getName() + "\n" +
                            "(" + selectedColour + ")";
            tvDeviceName.setText(selectedVariantName);
            // Must match the keys of variantsByKey, for example "Black+64GB" from choices whose
            // toString values are Black and 64GB.
            String key = selectedColour + "+" + selectedStorage;
            selectedVariant = variantsByKey.get(key);
            if (selectedVariant != null) {
                // Prices are shown only for in-stock variants; an out-of-stock one keeps the
                // previous price text and disables proceed.
                if (selectedVariant.getInStock() > 0) {
                    tvOriginalPrice.setText(CurrencyFormatter.formatCurrency(context
                            , AppConfigHelper.getCountryId()
                            , ""
                            , String.valueOf(selectedVariant.getModelMrp())));
                    tvDiscountedPrice.setText(CurrencyFormatter.formatCurrency(context
                            , AppConfigHelper.getCountryId()
                            , ""
                            , String.valueOf(selectedVariant.getExclusivePrice()))
                    );
                    btnProceed.setText(getString(R.string.upgrade_proceed));
                    btnProceed.setEnabled(true);
                } else {
                    btnProceed.setText(getString(R.string.out_of_stock));
                    btnProceed.setEnabled(false);
                }
                this.updateImageList(selectedOffer != null ? selectedOffer.getImageSrc() : null);
            } else {
                // A combination with no variant ends the screen with a message.
                showMessage(getString(R.string.variant_unavailable), true);
            }
        }
    }

    private void closeScreen() {

        if (getActivity() != null) {
            if (!(getActivity().isFinishing())) {
                if (getActivity().getSupportFragmentManager() != null) {
                    // Pops back to and including the entry named after this class, so that name
                    // must have been used when the fragment was added to the back stack.
                    getActivity().getSupportFragmentManager().popBackStack(getClass().getName(), android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }

    }

    private void updateImageList(List<String> images) {
        // A null or empty list leaves the current images in place; the adapter is refreshed either
        // way when it exists.
        if (imageUrls != null && images != null && !images.isEmpty()) {
            imageUrls.clear();
            imageUrls.addAll(images);
        }
        if (imageAdapter != null) {
            imageAdapter.addItems(imageUrls);
        }
    }


    private BaseViewHolder createImageHolder(View view) {
        return new VH_DeviceImage(view, picasso);
    }

}
