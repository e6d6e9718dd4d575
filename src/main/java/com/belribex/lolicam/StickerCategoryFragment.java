/*
 * Online sticker panel: a horizontal row of category tabs above a four-column sticker grid.
 * onCreateView requests the categories, and their callback fills the tabs and shows the first
 * category. Each category's stickers are fetched once, as page 1, and kept as a ready adapter in
 * stickerMap, so switching tabs swaps adapters; a category not yet cached shows an empty grid
 * until its answer arrives. The loading flag, set by each sticker request and cleared in
 * onDestroy, lets late answers be dropped.
 */
package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.ItemTextAdapter;
import com.belribex.lolicam.adapter.StickerAdapter;
import com.belribex.lolicam.c.ApiClient;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StickerCategoryFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView categoryList;
    private RecyclerView stickerList;
    private ItemTextAdapter categoryAdapter;
    /**
     * Package-private so the sticker callback can store into it; keyed by category id (lscId).
     */
    Map<String, StickerAdapter> stickerMap;
    /**
     * The category last chosen through d(); a sticker answer for any other category is only
     * cached.
     */
    private String selectedCategory;
    /**
     * A finished request does not clear this flag; it stays true from the first sticker request
     * until onDestroy.
     */
    private boolean loading;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{2225, 2226, 2227, 2228, 2229, 2230, 2231, 2232, 2233, 2234});
    }

    static ItemTextAdapter getCategoryAdapter(StickerCategoryFragment fragment) {
        return fragment.categoryAdapter;
    }

    static void showCategory(StickerCategoryFragment fragment, String category) {
        fragment.d(category);
    }

    static boolean isLoading(StickerCategoryFragment fragment) {
        return fragment.loading;
    }

    static String getSelectedCategory(StickerCategoryFragment fragment) {
        return fragment.selectedCategory;
    }

    static RecyclerView getStickerList(StickerCategoryFragment fragment) {
        return fragment.stickerList;
    }

    /**
     * The category tabs over a grid of four columns; the categories load at once.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_online, viewGroup, false);
        initLayout(view);
        categoryAdapter = new ItemTextAdapter(getActivity());
        categoryAdapter.setOnItemClickListener(new StickerCategoryFragment$1(this));
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);
        stickerList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Created before loadCategories because that request's answer leads to d(), which reads
        // the map.
        stickerMap = new HashMap<>();
        loadCategories();
        return view;
    }

    /**
     * Only the close button's text is set again for the new locale.
     */
    @Override
    public void updateLocale(Locale locale) {
        ((TextView) getView().findViewById(R.id.online_close)).setText(R.string.online_close);
    }

    /**
     * Stickers that arrive after this are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loading = false;
    }

    /**
     * Shown again after the categories failed to load: they load again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // An empty tab list is taken as a failed load, so showing the fragment again retries it.
        if (!hidden && categoryAdapter.getItemCount() == 0) {
            loadCategories();
        }
    }

    private void loadCategories() {
        // Each request starts from ApiClient's signed parameter map; loadStickers adds its own
        // keys to it.
        Map<String, String> params = ApiClient.signedParams();
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getStickerCategory.php", params,
                new StickerCategoryFragment$3(this));
    }

    private native void b();

    /**
     * One page of the stickers of a category.
     */
    private void loadStickers(String categoryId, int page) {
        loading = true;
        Map<String, String> params = ApiClient.signedParams();
        params.put("lscId", categoryId);
        // The page number is sent as a string, like every other parameter.
        params.put("page", String.valueOf(page));
        ApiClient.postRequest(ApiClient.BASE_URL + "lolicam/getStickerList.php", params,
                new StickerCategoryFragment$4(this, categoryId));
    }

    /**
     * Shows the category's stickers: from stickerMap, or an empty grid until they arrive.
     */
    private void d(String categoryId) {
        selectedCategory = categoryId;
        // stickerMap.get returns null for a category not yet cached, which clears the grid until
        // the answer arrives.
        stickerList.setAdapter(stickerMap.get(categoryId));
        // Only an uncached category is fetched, so going back to a tab sends no request.
        if (!stickerMap.containsKey(categoryId)) {
            loadStickers(categoryId, 1);
        }
    }

    /**
     * Close: the sticker panel hides this.
     */
    @Override
    public void onClick(View view) {
        ((StickerFragment) getParentFragment()).a(false);
    }

    private void initLayout(View view) {
        categoryList = view.findViewById(R.id.online_categories);
        stickerList = view.findViewById(R.id.online_items);
        // The close button uses this fragment's own onClick.
        view.findViewById(R.id.online_close).setOnClickListener(this);
    }
}
