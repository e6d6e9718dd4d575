/*
 * Shows the filter list: each FilterData row has its name, a preview image and a lock mark.
 * Previews come from a CameraSession built around the current thumbnail. setThumbnail replaces
 * that session and renders each item's filtered bitmap, and setItems renders new items while a
 * session exists. The row at selectedIndex is drawn selected with the gradient background. Taps go
 * through FilterListAdapter$1 to the private handler, which opens the purchase screen, toggles the
 * fragment's intensity bar or selects the filter.
 */
package com.belribex.lolicam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.FilterListFragment;
import com.belribex.lolicam.PaymentActivity;
import com.belribex.lolicam.R;
import com.belribex.lolicam.camera.CameraSession;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.util.DrawableBuilders;
import com.belribex.lolicam.util.PaymentVerifier;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.adapter.ItemHolder;

import java.util.List;

public class FilterListAdapter extends BaseItemAdapter<Object> {
   /**
    * Null until setThumbnail runs and again after releaseSession; renderPreview needs it to be
    * set.
    */
   private CameraSession cameraSession;
   private Context context;
   private FilterListFragment fragment;
   private boolean isLoading;
   /**
    * The index selected before the last select call, kept so that row can be redrawn.
    */
   private int lastSelected = -1;
   private Drawable selectedBackground;
   /**
    * Starts at 0, so the first row shows selected until setItems resets it to -1.
    */
   private int selectedIndex = 0;
   private boolean showSelected;
   private Bitmap thumbnail;
   /**
    * Holds the result of PaymentVerifier.verifyIdentity; when true, paid filters show no lock and
    * open like free ones.
    */
   private boolean useCompactLayout;

   static {
      fixHelper.fixfunc(new int[]{430, 431, 432, 433, 434, 435, 436, 437, 438, 439, 440, 441, 442});
   }

   // accessor used by the click listener class
   static void access$2400(FilterListAdapter adapter, int position, FilterData data, boolean selected) {
      adapter.a(position, data, selected);
   }

   public FilterListAdapter(FilterListFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
      this.context = context;
      // The radius comes from an integer resource and is passed as a float to round the selected
      // row's gradient.
      int radius = context.getResources().getInteger(R.integer.filter_list_item_radius);
      selectedBackground = DrawableBuilders.gradient().colorRes(context, R.color.filter_list_front)
            .cornerRadius(context, (float) radius).build();
      // Read once here; i() must be called to pick up a later change.
      useCompactLayout = PaymentVerifier.verifyIdentity(context);
   }

   /**
    * A tap: a locked (paid) filter leads to the purchase screen; the chosen one again shows or
    * hides the slider; another one becomes the chosen one.
    */
   private void a(int position, FilterData data, boolean selected) {
      // Paid filters stop here unless unlocked, before the selection check, so a locked filter is
      // never toggled or selected.
      if (!data.isFree() && !useCompactLayout) {
         PaymentActivity.start(fragment.getActivity());
         return;
      }
      // selected is the tapped view's state, which is true only for the row that was at
      // selectedIndex when it was bound.
      if (selected) {
         fragment.toggleIntensityBar();
         return;
      }
      fragment.selectFilter(data);
   }

   /**
    * Marks the item at position as the chosen one (-1: none).
    */
   public void select(int position) {
      // Example: with selectedIndex 2, select(5) sets lastSelected to 2 and redraws rows 2 and 5,
      // so only row 5 shows selected.
      lastSelected = selectedIndex;
      selectedIndex = position;
      notifyItemChanged(lastSelected);
      notifyItemChanged(selectedIndex);
   }

   /**
    * Renders the filter's preview from the thumbnail.
    */
   private void renderPreview(FilterData data, int position) {
      // Uses cameraSession directly, so a session must exist; setThumbnail creates one first and
      // setItems checks for one.
      data.setFilteredBitmap(cameraSession.applyFilter(data));
      notifyItemChanged(position);
   }

   @Override
   public void bindItem(int viewType, View itemView, int position, Object item) {
      // Every item must be a FilterData; the image below falls back to the shared thumbnail until
      // this row's filtered bitmap is rendered.
      FilterData data = (FilterData) item;
      ((TextView) itemView.findViewById(R.id.filter_item_name)).setText(data.getName());
      ((ImageView) itemView.findViewById(R.id.filter_item_image)).setImageBitmap(
            data.getFilteredBitmap() != null ? data.getFilteredBitmap() : thumbnail);
      itemView.findViewById(R.id.filter_item_lock).setVisibility(
            !data.isFree() && !useCompactLayout ? View.VISIBLE : View.GONE);
      // Both the selected state and the background are set on every bind, because a recycled view
      // may still carry another row's.
      itemView.setSelected(position == selectedIndex);
      itemView.setBackground(position == selectedIndex ? selectedBackground : null);
      itemView.setOnClickListener(new FilterListAdapter$1(this, position, data));
   }

   /**
    * Re-reads the paid check and redraws the locks.
    */
   public void i() {
      useCompactLayout = PaymentVerifier.verifyIdentity(context);
      notifyDataSetChanged();
   }

   @Override
   public ItemHolder[] getItemHolders() {
      return new ItemHolder[]{new ItemHolder(0, R.layout.item_filter)};
   }

   @Override
   public int getViewType(int position) {
      return 0;
   }

   public native void a(String path, boolean refresh);

   @Override
   public void onItemViewCreated(View itemView, int viewType) {
   }

   /**
    * Ends the preview session.
    */
   public void releaseSession() {
      if (cameraSession != null) {
         cameraSession.release();
         cameraSession = null;
      }
   }

   public native void g();

   public native void h();

   /**
    * A new photo thumbnail: the previews are rendered again from it.
    */
   public void setThumbnail(Bitmap bitmap, boolean refresh) {
      // The old session is released before the next one is created, so only one is held.
      releaseSession();
      thumbnail = bitmap;
      cameraSession = new CameraSession(context, bitmap, true);
      // Renders every current item; each render also notifies its own row.
      for (int i = 0; i < getItemCount(); i++) {
         renderPreview((FilterData) getItem(i), i);
      }
      // refresh adds a full redraw on top of the notifications for each row.
      if (refresh) {
         notifyDataSetChanged();
      }
   }

   @Override
   public void setItems(List<Object> items, boolean refresh) {
      // Both indexes are reset to -1, so no row of the new list shows selected until select is
      // called.
      lastSelected = -1;
      selectedIndex = -1;
      // The base adapter gets the items first, so the row notifications from renderPreview refer
      // to the new list.
      super.setItems(items, refresh);
      // With no session there are no previews yet, and rows show the thumbnail instead; an empty
      // list renders nothing.
      for (int i = 0; cameraSession != null && i < items.size(); i++) {
         renderPreview((FilterData) items.get(i), i);
      }
   }
}
