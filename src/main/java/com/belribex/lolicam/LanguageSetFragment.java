/*
 * Language picker page with one row per name in R.array.language_names, and the row of the current
 * locale marked. Row N stands for LocaleHelper.LOCALES[N]: a tap applies that entry through
 * LanguageSetFragment$2, and refresh finds the current locale's row by searching the array.
 * updateLocale redraws the title in the new language and marks the row again. The back icon closes
 * the page.
 */
package com.belribex.lolicam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.ObjectListAdapter;
import com.belribex.lolicam.util.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LanguageSetFragment extends BaseFragment {
    public static LanguageSetFragment instance = null;
    private ImageView backIcon;
    private RecyclerView languageList;
    private TextView titleText;

    private ObjectListAdapter adapter;

    static {
        // Binds the hot-fix implementations of the native methods below
        fixHelper.fixfunc(new int[]{1359, 1360, 1361, 1362, 1363, 1364});
        initStaticFields();
    }

    /**
     * Accessor that lets LanguageSetFragment$2 reach the private adapter.
     */
    static ObjectListAdapter getAdapter(LanguageSetFragment fragment) {
        return fragment.adapter;
    }

    static void initStaticFields() {
        instance = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        backIcon = view.findViewById(R.id.backIcon);
        titleText = view.findViewById(R.id.titleText);
        languageList = view.findViewById(R.id.languageList);
        initViews();
        setupList();
        return view;
    }

    public void initViews() {
        backIcon.setOnClickListener(new LanguageSetFragment$1(this));
        titleText.setText(R.string.set_language);
        languageList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void updateLocale(Locale locale) {
        titleText.setText(R.string.set_language);
        refresh();
    }

    /**
     * The languages of LocaleHelper.LOCALES, each by its own name.
     */
    protected void setupList() {
        adapter = new ObjectListAdapter(getActivity());
        adapter.setOnItemClickListener(new LanguageSetFragment$2(this));
        // The names array must have the same length and order as LOCALES, because the list
        // position is the only link between a name and its locale.
        adapter.setItems(new ArrayList<Object>(Arrays.asList(getResources().getStringArray(R.array.language_names))), false);
        languageList.setAdapter(adapter);
        refresh();
    }

    protected native void onItemClick(View view);

    /**
     * Marks the language the app shows now.
     */
    @Override
    public void refresh() {
        // List.indexOf compares with equals and returns -1 when the current locale is not one of
        // LOCALES; that -1 is passed to select unchanged.
        adapter.select(Arrays.asList(LocaleHelper.LOCALES).indexOf(LocaleHelper.getLocale(getActivity())));
    }
}
