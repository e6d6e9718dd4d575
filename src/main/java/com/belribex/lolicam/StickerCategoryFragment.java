package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.ItemTextAdapter;
import com.belribex.lolicam.adapter.StickerAdapter;

import java.util.Locale;
import java.util.Map;

/**
 * Also acts as the click listener for its own views, so one onClick must tell apart every view
 * given this fragment as its listener.
 */
public class StickerCategoryFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView categoryList;
    private RecyclerView stickerList;
    private ItemTextAdapter categoryAdapter;
    /**
     * Null until assigned. Each category keys its own StickerAdapter.
     */
    private Map<String, StickerAdapter> stickerMap;
    /**
     * selectedCategory stays null until a category is chosen, and loading starts false.
     */
    private String selectedCategory;
    private boolean loading;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{2225, 2226, 2227, 2228, 2229, 2230, 2231, 2232, 2233, 2234});
    }

    static ItemTextAdapter access$2400(StickerCategoryFragment fragment) {
        return fragment.categoryAdapter;
    }

    /**
     * Forwards the category to private d(String) as given, null included.
     */
    static void access$2500(StickerCategoryFragment fragment, String category) {
        fragment.d(category);
    }

    static boolean access$2600(StickerCategoryFragment fragment) {
        return fragment.loading;
    }

    static String access$2700(StickerCategoryFragment fragment) {
        return fragment.selectedCategory;
    }

    static RecyclerView access$2800(StickerCategoryFragment fragment) {
        return fragment.stickerList;
    }

    @Override
    @Nullable
    public native View a(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);

    @Override
    public native void a(Locale locale);

    @Override
    public native void L();

    @Override
    public native void d(boolean z);

    private native void a();

    private native void b();

    private native void a(String str, int i);

    private native void d(String str);

    @Override
    public native void onClick(View view);

    private native void d(View view);
}
