package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.ObjectListAdapter;

import java.util.Locale;

/**
 * Screen for picking the app language. The native methods are bound when the class loads.
 */
public class LanguageSetFragment extends BaseFragment {
    /**
     * Static handle to a fragment. This class only ever resets it to null; it is never assigned
     * here.
     */
    public static LanguageSetFragment instance = null;
    private ImageView backIcon;
    private RecyclerView languageList;
    private TextView titleText;

    private ObjectListAdapter adapter;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{1359, 1360, 1361, 1362, 1363, 1364});
        // Must run after fixfunc so the static state is reset once the bindings are in place.
        __clinit__();
    }

    /**
     * Lets the anonymous listener classes reach the private adapter field.
     */
    static ObjectListAdapter access$2400(LanguageSetFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Runs once per class load from the static block.
     */
    static void __clinit__() {
        instance = null;
    }

    @Override
    @Nullable
    public native View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState);

    public native void initViews();

    @Override
    public native void applyLocale(Locale locale);

    protected native void setupList();

    protected native void onItemClick(View view);

    @Override
    public native void refreshUi();
}
