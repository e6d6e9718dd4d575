package com.belribex.lolicam;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.belribex.lolicam.adapter.BelribexMubanAdapter;
import com.belribex.lolicam.adapter.BelribexPhotoAdapter;
import com.belribex.lolicam.entity.BelribexMuban;
import com.belribex.lolicam.entity.BelribexPhoto;
import com.belribex.lolicam.entity.TuleEdtData;
import com.belribex.lolicam.entity.TuleEdtStickers;
import com.belribex.lolicam.util.FileUtils;
import com.belribex.lolicam.util.ImageUtils;
import com.belribex.lolicam.util.JsonParser;
import com.belribex.lolicam.util.StickerHelper;
import com.belribex.lolicam.widget.HSuperImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StickerFragment
        extends BaseFragment
        implements HSuperImageView.OnImageEventListener
{
  /**
   * The working canvas is a fixed square, 1080 by 1080.
   */
  private static final int CANVAS_WIDTH = 1080;
  private static final int CANVAS_HEIGHT = 1080;
  /**
   * Assigned in initStaticFields rather than at declaration, so its value is set only when the static
   * block runs.
   */
  private static int MAX_CACHE_SIZE;
  /**
   * Bundle key for the photo path; newInstance writes the same text as a literal, so keep both in
   * step.
   */
  private static final String PHOTO_PATH_KEY = "photoPath";
  /**
   * Action string that identifies this fragment's broadcasts; any receiver filter and sender must
   * use exactly this text.
   */
  public static final String USER_ACTION = "cutpaststicker.android.USER_ACTION";
  private BelribexPhotoAdapter stickerAdapter;
  private StickerCategoryFragment stickerCategoryFragment;
  private HSuperImageView stickerOverlayView;
  private HSuperImageView currentStickerView;
  public List<View> viewList;
  /**
   * LinkedHashMap keeps insertion order, so iterating the map visits views in the order they were
   * added.
   */
  public Map<Integer, View> viewMap = new LinkedHashMap<>();
  /**
   * A single static reference shared by all instances; initStaticFields resets it to null when the
   * class loads.
   */
  public static StickerFragment instance;
  private StickerCallback callback;
  private List<View> stickerViews = new ArrayList();
  /**
   * Starts empty rather than null, so string calls on it do not need a null check.
   */
  private String currentPath = "";
  private View toolbarLayout;
  private TextView titleView;
  private View photoLayer;
  private View stickerPanel;
  private View templatePanel;
  private RecyclerView stickerRecycler;
  private RecyclerView templateRecycler;
  private BelribexMubanAdapter templateAdapter;
  private ImageView photoTabIcon;
  private ImageView stickerTabIcon;
  private ImageView templateTabIcon;
  private SeekBar opacitySeekBar;
  /**
   * Opacity starts at 100; the seek bar listener and setOpacity update it.
   */
  private int opacity = 100;
  /**
   * Both scale factors start at 0.0 until a value is assigned.
   */
  private double scaleX = 0.0;
  private double scaleY = 0.0;
  private Button selectButton;
  private int mode;
  private int layerIndex;
  private Button resetButton;
  private Button deleteButton;
  private List<BelribexPhoto> photoList;
  private ImageView moveIcon;
  private ImageView scaleIcon;
  private ImageView flipIcon;
  private ImageView rotateIcon;
  public String currentTag = "";
  private int selectedIndex = 0;
  /**
   * Starts at 1.
   */
  private int sampleSize = 1;
  private TemplateCategoryFragment templateFragment;
  private RelativeLayout topLayout;
  private RelativeLayout bottomLayout;
  private RelativeLayout contentLayout;
  private RelativeLayout canvasLayout;
  private LinearLayout menuLayout;
  private ImageView saveIcon;
  private IntentFilter actionFilter;
  private ActionReceiver actionReceiver;

  static
  {
    // This call runs first in the static initializer, before initStaticFields sets the static fields.
    fixHelper.fixfunc(new int[] { 4224, 4225, 4226, 4227, 4228, 4229, 4230, 4231, 4232, 4233, 4234, 4235, 4236, 4237,
            4238, 4239, 4240, 4241, 4242, 4243, 4244, 4245, 4246, 4247, 4248, 4249, 4250, 4251, 4252, 4253, 4254,
            4255, 4256, 4257, 4258, 4259, 4260, 4261, 4262, 4263, 4264, 4265, 4266, 4267, 4268, 4269, 4270, 4271,
            4272, 4273, 4274, 4275, 4276, 4277, 4278, 4279 });
    // Runs once when the class loads; it sets instance and MAX_CACHE_SIZE.
    initStaticFields();
  }

  /**
   * Static accessor so nested classes can set the private opacity field; it returns the value it
   * stored.
   */
  static int setOpacity(StickerFragment paramStickerFragment, int paramInt)
  {
    paramStickerFragment.opacity = paramInt;
    return paramInt;
  }

  static HSuperImageView getCurrentSticker(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.currentStickerView;
  }

  /**
   * Replaces the current sticker view and returns the new one, so callers can assign and use it in
   * one expression.
   */
  static HSuperImageView setCurrentSticker(StickerFragment paramStickerFragment, HSuperImageView paramHSuperImageView)
  {
    paramStickerFragment.currentStickerView = paramHSuperImageView;
    return paramHSuperImageView;
  }

  static void addPhotoSticker(StickerFragment paramStickerFragment, String paramString)
  {
    paramStickerFragment.addPhotoSticker(paramString);
  }

  /**
   * Forwards every argument unchanged to the private five-argument addSticker, so nested classes can
   * call it.
   */
  static void addSticker(StickerFragment paramStickerFragment, String paramString, Bitmap paramBitmap, boolean paramBoolean, int paramInt1, int paramInt2)
  {
    paramStickerFragment.addSticker(paramString, paramBitmap, paramBoolean, paramInt1, paramInt2);
  }

  static void applyTemplate(StickerFragment paramStickerFragment, String paramString1, String paramString2)
  {
    paramStickerFragment.applyTemplate(paramString1, paramString2);
  }

  static LinearLayout getMenuLayout(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.menuLayout;
  }

  static String access$3100(StickerFragment paramStickerFragment, int paramInt)
  {
    return paramStickerFragment.e(paramInt);
  }

  static int getOpacity(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.opacity;
  }

  static SeekBar getOpacitySeekBar(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.opacitySeekBar;
  }

  static HSuperImageView getStickerOverlayView(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.stickerOverlayView;
  }

  static void refreshTools(StickerFragment paramStickerFragment)
  {
    paramStickerFragment.refreshTools();
  }

  static BelribexPhotoAdapter getStickerAdapter(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.stickerAdapter;
  }

  static String getCurrentPath(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.currentPath;
  }

  static BelribexMubanAdapter getTemplateAdapter(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.templateAdapter;
  }

  /**
   * Resets the static state: clears the shared instance and sets the cache limit to 10240.
   */
  static void initStaticFields()
  {
    instance = null;
    MAX_CACHE_SIZE = 10240;
  }

  /**
   * Receives broadcasts for this fragment; as an inner class it keeps a reference to its enclosing
   * fragment.
   */
  private class ActionReceiver
    extends BroadcastReceiver
  {
    static
    {
      fixHelper.fixfunc(new int[] { 2707, 1 });
    }

    private ActionReceiver() {}

    /**
     * A photo to add as a sticker, or a template folder to apply.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onReceive(Context context, Intent intent)
    {
      if (intent.hasExtra("phototiezhi")) {
        addPhotoSticker(intent.getStringExtra("phototiezhi"));
      } else if (intent.hasExtra("template")) {
        applyTemplate(intent.getStringExtra("zipPath"), intent.getStringExtra("id"));
      }
    }
  }

  /**
   * Creates a fragment and stores the photo path in its argument bundle under "photoPath", so it
   * can be read later.
   */
  public static StickerFragment newInstance(String paramString)
  {
    StickerFragment localStickerFragment = new StickerFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("photoPath", paramString);
    localStickerFragment.setArguments(localBundle);
    return localStickerFragment;
  }

  private String photoPath;
  /**
   * Where the photo is shown on the canvas (photo pixels to canvas pixels), as last sent to the
   * host through onMatrixChanged.
   */
  private Matrix photoMatrix = new Matrix();
  /**
   * The editor's photo as it is now (filter, cut, adjustments), which the stickers go over.
   */
  private Bitmap photoBitmap;

  private native int a(float paramFloat1, float paramFloat2);

  /**
   * The bitmap scaled by (sx, sy) and turned by degrees; (-1, 1, 0) mirrors it.
   */
  private Bitmap transformBitmap(Bitmap bitmap, float sx, float sy, double degrees)
  {
    Matrix matrix = new Matrix();
    matrix.postScale(sx, sy);
    matrix.postRotate((float) degrees);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  /**
   * Decodes the image file, halved until it fits in maxWidth by maxHeight.
   */
  private Bitmap decodeScaled(String path, Float maxWidth, Float maxHeight)
  {
    List<Integer> size = ImageUtils.getImageSize(path);
    int sample = 1;
    while (size.get(0) / sample > maxWidth || size.get(1) / sample > maxHeight) {
      sample *= 2;
    }
    return ImageUtils.decodeBitmap(path, sample);
  }

  private native Map<Integer, View> a(Map<Integer, View> paramMap);

  /**
   * Puts a sticker view on the canvas, named for its file, and listens to it.
   */
  private void addStickerView(View view, String name)
  {
    layerIndex++;
    viewMap.put(layerIndex, view);
    view.setContentDescription(name);
    canvasLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT));
    ((HSuperImageView) view).setCallBack(this);
  }

  /**
   * Adds the bitmap as a sticker half the canvas's size, centred on (x, y), and selects it when
   * asked.
   */
  private void addSticker(String path, Bitmap bitmap, boolean select, int x, int y)
  {
    int size = Math.min(canvasLayout.getWidth(), canvasLayout.getHeight()) / 2;
    HSuperImageView view = new HSuperImageView(path, getActivity(), layerIndex + 1, bitmap, x,
            viewMap.size(), false, y, size);
    addStickerView(view, new File(path).getName());
    if (select) {
      selectSticker(view);
    }
  }

  private native void aA();

  private native void aB();

  /**
   * Shows the tools while a sticker is selected, with its opacity, and gives every sticker the
   * chosen tool (0 move, 1 scale, 2 rotate).
   */
  private void refreshTools()
  {
    menuLayout.setVisibility(currentStickerView == null ? View.GONE : View.VISIBLE);
    moveIcon.setSelected(mode == 0);
    scaleIcon.setSelected(mode == 1);
    rotateIcon.setSelected(mode == 2);
    for (View view : viewMap.values()) {
      ((HSuperImageView) view).scaleEnabled = mode == 1;
      ((HSuperImageView) view).rotateEnabled = mode == 2;
    }
    if (currentStickerView != null) {
      opacitySeekBar.setProgress(currentStickerView.imageAlpha);
    }
  }

  private native int aD();

  /**
   * Mirrors the selected sticker.
   */
  void mirrorSticker()
  {
    if (currentStickerView != null) {
      currentStickerView.bitmap = transformBitmap(currentStickerView.bitmap, -1f, 1f, 0);
      currentStickerView.invalidate();
    }
  }

  /**
   * Selects the next sticker, in the order they were added.
   */
  void selectNextSticker()
  {
    List<View> views = new ArrayList<>(viewMap.values());
    if (!views.isEmpty()) {
      selectedIndex = (views.indexOf(currentStickerView) + 1) % views.size();
      selectSticker((HSuperImageView) views.get(selectedIndex));
    }
  }

  /**
   * Done: renders the photo with its stickers (ExportTask).
   */
  void exportPhoto()
  {
    new ExportTask().execute(viewMap.values().toArray());
  }

  private native void aH();

  private native void aI();

  private native void aJ();

  private native void aK();

  private native void aL();

  private native Bitmap b(Bitmap paramBitmap, float paramFloat1, float paramFloat2, double paramDouble);

  @SuppressLint({"NewApi"})
  private native void b(String paramString1, String paramString2);

  /**
   * Applies the template in folder (whose id is id): its meta.json replaces the
   * stickers with its own, placed on the CANVAS_WIDTH square fitted in the canvas, and puts the
   * photo in its bgArea.
   */
  private void applyTemplate(String folder, String id)
  {
    TuleEdtData data = JsonParser.parseTuleEdt(FileUtils.readFileText(folder + "/meta.json"));
    for (View view : new ArrayList<>(viewMap.values())) {
      b((HSuperImageView) view);
    }
    int width = canvasLayout.getWidth();
    int height = canvasLayout.getHeight();
    float scale = Math.min(width, height) / (float) CANVAS_WIDTH;
    Matrix design = new Matrix();
    design.setScale(scale, scale);
    design.postTranslate((width - CANVAS_WIDTH * scale) / 2, (height - CANVAS_HEIGHT * scale) / 2);
    for (TuleEdtStickers sticker : data.getStickers()) {
      String[] bounds = sticker.getBounds().split(",");
      RectF box = rect(bounds[0], bounds[1], bounds[2], bounds[3]);
      design.mapRect(box);
      Bitmap bitmap = decodeScaled(folder + "/" + sticker.getFile(), (float) CANVAS_WIDTH, (float) CANVAS_HEIGHT);
      if (sticker.getFlipped()) {
        bitmap = transformBitmap(bitmap, -1f, 1f, 0);
      }
      HSuperImageView view = new HSuperImageView(sticker.getFile(), getActivity(), layerIndex + 1, bitmap, 0, 0, 0, 0f,
              1f, 0f, 0f, 0f, false, Integer.parseInt(sticker.getAlpha()), true, sticker.isEnable());
      view.rotation = Float.parseFloat(sticker.getAngle());
      view.updateBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
      addStickerView(view, sticker.getFile());
    }
    TuleEdtData.BgArea area = data.getBgArea();
    RectF photoArea = rect(area.getLeft(), area.getTop(), area.getRight(), area.getBottom());
    design.mapRect(photoArea);
    placePhoto(photoArea, Float.parseFloat(area.getDegrees()));
    currentTag = id;
    refreshTools();
  }

  private static RectF rect(String left, String top, String right, String bottom)
  {
    return new RectF(Float.parseFloat(left), Float.parseFloat(top), Float.parseFloat(right), Float.parseFloat(bottom));
  }

  /**
   * Fits the photo into area, turned by degrees about its centre, and has the host show it so.
   */
  private void placePhoto(RectF area, float degrees)
  {
    photoMatrix.setRectToRect(new RectF(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight()), area,
            Matrix.ScaleToFit.CENTER);
    photoMatrix.postRotate(degrees, area.centerX(), area.centerY());
    float[] values = new float[9];
    photoMatrix.getValues(values);
    if (callback != null) {
      callback.onMatrixChanged(values[0], values[1], values[2], values[3], values[4], values[5]);
    }
  }

  private native String e(int paramInt);

  /**
   * Shows the sticker list or the template list, after the tab chosen.
   */
  void showTab(View tab)
  {
    boolean stickers = tab == stickerTabIcon;
    stickerRecycler.setVisibility(stickers ? View.VISIBLE : View.GONE);
    templateRecycler.setVisibility(stickers ? View.GONE : View.VISIBLE);
    stickerTabIcon.setSelected(stickers);
    templateTabIcon.setSelected(!stickers);
    titleView.setText(stickers ? R.string.sticker_title : R.string.template_title);
  }

  /**
   * Chooses what one finger on a sticker does, after the tool icon: move, scale or rotate.
   */
  void chooseTool(View tool)
  {
    mode = tool == scaleIcon ? 1 : tool == rotateIcon ? 2 : 0;
    refreshTools();
  }

  private native void g(View paramView);

  /**
   * Adds the picture file as a sticker (PathTask).
   */
  private void addPhotoSticker(String path)
  {
    new PathTask().execute(path);
  }

  private native void h(View paramView);

  /**
   * Shown again: the photo is fitted to the canvas as it is now; hidden: the photo moves again.
   */
  @Override
  public void onHiddenChanged(boolean hidden)
  {
    if (hidden) {
      CutpasteActivity.getBgImageView((CutpasteActivity) getActivity()).isLocked = false;
    } else {
      placePhoto(new RectF(0, 0, canvasLayout.getWidth(), canvasLayout.getHeight()), 0);
    }
  }

  /**
   * Takes the stickers off the host's canvas and stops listening.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    getActivity().unregisterReceiver(actionReceiver);
    for (View view : viewMap.values()) {
      canvasLayout.removeView(view);
      ((HSuperImageView) view).releaseBitmaps();
    }
    viewMap.clear();
    if (instance == this) {
      instance = null;
    }
  }

  /**
   * The panel: sticker and template lists loaded from the bundled assets, the tools, and the
   * receiver for stickers and templates sent to it; the photo is fitted to the canvas.
   */
  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_sticker, container, false);
    instance = this;
    photoPath = getArguments().getString(PHOTO_PATH_KEY);
    currentPath = photoPath;
    initLayout(view);
    stickerAdapter = new BelribexPhotoAdapter(getActivity());
    templateAdapter = new BelribexMubanAdapter(getActivity());
    stickerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    templateRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    stickerRecycler.setAdapter(stickerAdapter);
    templateRecycler.setAdapter(templateAdapter);
    showTab(stickerTabIcon);
    new LoadPhotoTask().execute();
    new LoadMubanTask().execute();
    actionFilter = new IntentFilter(USER_ACTION);
    actionReceiver = new ActionReceiver();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      getActivity().registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      getActivity().registerReceiver(actionReceiver, actionFilter);
    }
    canvasLayout.post(() -> placePhoto(new RectF(0, 0, canvasLayout.getWidth(), canvasLayout.getHeight()), 0));
    return view;
  }

  @SuppressLint({"NewApi"})
  public native void a();

  /**
   * A sticker view's event (HSuperImageView.MSG_*): a touched sticker becomes the selected one,
   * its corners delete or mirror it; the host hides its bars while a finger is on it.
   */
  @Override
  public void onMessage(Message msg, int status, int locked)
  {
    HSuperImageView view = (HSuperImageView) msg.obj;
    if (!viewMap.containsValue(view)) {
      return;
    }
    if (status == HSuperImageView.MSG_DELETE) {
      b(view);
    } else {
      selectSticker(view);
      if (status == HSuperImageView.MSG_FLIP) {
        mirrorSticker();
      }
    }
    if (callback != null) {
      callback.onStateChanged(locked == 1);
    }
  }

  /**
   * The host's layer over the photo, where the stickers go.
   */
  public void setCanvasLayout(RelativeLayout layout)
  {
    canvasLayout = layout;
  }

  /**
   * The host's top and bottom bars.
   */
  public void setBars(RelativeLayout top, RelativeLayout bottom)
  {
    topLayout = top;
    bottomLayout = bottom;
  }

  /**
   * The editor's photo as it is now.
   */
  public void setPhotoBitmap(Bitmap bitmap)
  {
    photoBitmap = bitmap;
  }

  public void setCallback(StickerCallback stickerCallback)
  {
    callback = stickerCallback;
  }

  public native void a(BelribexMuban paramBelribexMuban);

  /**
   * Makes the sticker the selected one: only it shows its outline and corner controls.
   */
  public void selectSticker(HSuperImageView sticker)
  {
    currentStickerView = sticker;
    for (View view : viewMap.values()) {
      ((HSuperImageView) view).showBorder = view == sticker;
      view.invalidate();
    }
    refreshTools();
  }

  public native void a(String paramString1, String paramString2);

  /**
   * The panel's texts in the new language, and the online panels'.
   */
  @Override
  public void updateLocale(Locale locale)
  {
    titleView.setText(templateRecycler.getVisibility() == View.VISIBLE ? R.string.template_title
            : R.string.sticker_title);
    selectButton.setText(R.string.sticker_select);
    resetButton.setText(R.string.sticker_reset);
    deleteButton.setText(R.string.sticker_delete);
    for (BaseFragment fragment : new BaseFragment[] { stickerCategoryFragment, templateFragment }) {
      if (fragment != null) {
        fragment.onLocaleChanged(locale);
      }
    }
  }

  /**
   * Shows the online stickers over the panel (in place of the online templates), or hides them.
   */
  public void a(boolean show)
  {
    if (stickerCategoryFragment == null) {
      stickerCategoryFragment = new StickerCategoryFragment();
      getChildFragmentManager().beginTransaction().add(R.id.sticker_online, stickerCategoryFragment).commitNow();
    }
    if (show && templateFragment != null) {
      b(false);
    }
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    (show ? transaction.show(stickerCategoryFragment) : transaction.hide(stickerCategoryFragment)).commitNow();
  }

  public native void a(boolean paramBoolean, int paramInt);

  public native void at();

  public native void au();

  public native void av();

  public native void aw();

  public native void ax();

  public native void ay();

  public native void az();

  public native void b();

  /**
   * Deletes the sticker.
   */
  public void b(HSuperImageView sticker)
  {
    canvasLayout.removeView(sticker);
    viewMap.values().remove(sticker);
    if (currentStickerView == sticker) {
      currentStickerView = null;
    }
    refreshTools();
  }

  /**
   * Shows the online templates over the panel (in place of the online stickers), or hides them.
   */
  public void b(boolean show)
  {
    if (templateFragment == null) {
      templateFragment = new TemplateCategoryFragment();
      getChildFragmentManager().beginTransaction().add(R.id.sticker_online, templateFragment).commitNow();
    }
    if (show && stickerCategoryFragment != null) {
      a(false);
    }
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    (show ? transaction.show(templateFragment) : transaction.hide(templateFragment)).commitNow();
  }

  protected void initLayout(View view)
  {
    menuLayout = view.findViewById(R.id.sticker_menu);
    moveIcon = view.findViewById(R.id.sticker_move);
    scaleIcon = view.findViewById(R.id.sticker_scale);
    rotateIcon = view.findViewById(R.id.sticker_rotate);
    flipIcon = view.findViewById(R.id.sticker_flip);
    selectButton = view.findViewById(R.id.sticker_select);
    resetButton = view.findViewById(R.id.sticker_reset);
    deleteButton = view.findViewById(R.id.sticker_delete);
    opacitySeekBar = view.findViewById(R.id.sticker_opacity);
    stickerRecycler = view.findViewById(R.id.sticker_list);
    templateRecycler = view.findViewById(R.id.template_list);
    photoTabIcon = view.findViewById(R.id.sticker_tab_photo);
    stickerTabIcon = view.findViewById(R.id.sticker_tab_sticker);
    templateTabIcon = view.findViewById(R.id.sticker_tab_template);
    titleView = view.findViewById(R.id.sticker_title);
    saveIcon = view.findViewById(R.id.sticker_save);
    stickerTabIcon.setOnClickListener(new StickerFragment$1(this));
    templateTabIcon.setOnClickListener(new StickerFragment$2(this));
    photoTabIcon.setOnClickListener(new StickerFragment$3(this));
    selectButton.setOnClickListener(new StickerFragment$4(this));
    resetButton.setOnClickListener(new StickerFragment$5(this));
    deleteButton.setOnClickListener(new StickerFragment$6(this));
    StickerFragment$7 toolListener = new StickerFragment$7(this);
    moveIcon.setOnClickListener(toolListener);
    scaleIcon.setOnClickListener(toolListener);
    rotateIcon.setOnClickListener(toolListener);
    flipIcon.setOnClickListener(new StickerFragment$8(this));
    saveIcon.setOnClickListener(new StickerFragment$9(this));
    opacitySeekBar.setOnSeekBarChangeListener(new SeekListener());
  }

  public native void e();

  public native void e(String paramString);

  public native void f();

  public native void f(String paramString);

  @Override
  public void refresh()
  {
    refreshTools();
  }

  /**
   * Loads the list of BelribexMuban items in the background and hands the result to the main thread.
   */
  private class LoadMubanTask
    extends AsyncTask
  {
    static
    {
      fixHelper.fixfunc(new int[] { 2747, 2748, 2749, 2750, 2751 });
    }

    private LoadMubanTask() {}

    protected List<BelribexMuban> listTemplates(Object... params)
    {
      return StickerHelper.listMubans(LoliCamApplication.instance);
    }

    protected void showTemplates(List<BelribexMuban> list)
    {
      List<Object> items = new ArrayList<Object>(list);
      // the last entry opens the online templates
      items.add(null);
      templateAdapter.setItems(items, true);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
      return listTemplates(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      showTemplates((List<BelribexMuban>) result);
    }

    @Override
    protected void onPreExecute() {}
  }

  /**
   * Loads the list of BelribexPhoto items in the background and hands the result to the main thread.
   */
  private class LoadPhotoTask
    extends AsyncTask
  {
    static
    {
      fixHelper.fixfunc(new int[] { 2753, 2754, 2755, 2756, 2757 });
    }

    private LoadPhotoTask() {}

    protected List<BelribexPhoto> listStickers(Object... params)
    {
      return StickerHelper.listStickers(LoliCamApplication.instance);
    }

    protected void showStickers(List<BelribexPhoto> list)
    {
      photoList = list;
      List<Object> items = new ArrayList<Object>(list);
      // the last entry opens the online stickers
      items.add(null);
      stickerAdapter.setItems(items, true);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
      return listStickers(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      showStickers((List<BelribexPhoto>) result);
    }

    @Override
    protected void onPreExecute() {}
  }

  /**
   * Implemented by the host to learn about matrix, state, opacity and photo selection changes, and
   * about closing.
   */
  public interface StickerCallback
  {
    /**
     * Reports six float values describing the current matrix.
     */
    void onMatrixChanged(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5, float paramFloat6);

    void onStateChanged(boolean paramBoolean);

    void onOpacityChanged(float paramFloat);

    void onPhotoSelected(String paramString);

    void onClose();
  }

  /**
   * Background task that produces a file path; finished starts false.
   */
  private class ExportTask
    extends AsyncTask
  {
    String filePath;
    boolean finished = false;

    static
    {
      fixHelper.fixfunc(new int[] { 2893, 2894, 2895, 2896, 2897 });
    }

    private ExportTask() {}

    /**
     * Draws the stickers (the views given) over the photo, mapped from the canvas to the photo's
     * pixels, and saves it as a JPEG of the photo's size.
     */
    protected String renderPhoto(Object... params)
    {
      Bitmap photo = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
      Canvas canvas = new Canvas(photo);
      Matrix toPhoto = new Matrix();
      photoMatrix.invert(toPhoto);
      Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
      for (Object object : params) {
        HSuperImageView view = (HSuperImageView) object;
        List<Integer> leftTop = view.getLeftAndTop();
        float width = view.getReallyViewWith();
        float height = view.getReallyViewHight();
        Matrix matrix = new Matrix();
        matrix.setScale(width / view.bitmap.getWidth(), height / view.bitmap.getHeight());
        matrix.postTranslate(leftTop.get(0), leftTop.get(1));
        matrix.postRotate(view.rotation, leftTop.get(0) + width / 2, leftTop.get(1) + height / 2);
        matrix.postConcat(toPhoto);
        paint.setAlpha(view.imageAlpha * 255 / 100);
        canvas.drawBitmap(view.bitmap, matrix, paint);
      }
      filePath = StickerHelper.stickerTempDir + "/" + System.currentTimeMillis() + ".jpg";
      ImageUtils.saveBitmap(photo, filePath, Bitmap.CompressFormat.JPEG);
      return filePath;
    }

    /**
     * The stickers are in the photo now: they leave the canvas, and the host takes the photo.
     */
    protected void deliverPhoto(String path)
    {
      finished = true;
      for (View view : new ArrayList<>(viewMap.values())) {
        b((HSuperImageView) view);
      }
      currentPath = path;
      if (callback != null) {
        callback.onPhotoSelected(path);
        callback.onClose();
      }
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
      return renderPhoto(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      deliverPhoto((String) result);
    }

    @Override
    protected void onPreExecute() {}
  }

  /**
   * Background task whose resultPath stays null until it is assigned.
   */
  private class PathTask
    extends AsyncTask
  {
    private String path;
    private String resultPath = null;
    private Bitmap bitmap;

    static
    {
      fixHelper.fixfunc(new int[] { 2677, 2678, 2679, 2680, 2681 });
    }

    private PathTask() {}

    /**
     * The picture trimmed of its transparent edges and bounded in size (a copy when changed).
     */
    protected String prepareSticker(Object... params)
    {
      path = (String) params[0];
      List<Object> result = StickerHelper.prepareStickerPhoto(path, null, StickerHelper.STICKER_MAX,
              StickerHelper.STICKER_MAX, StickerHelper.STICKER_MAX);
      resultPath = result == null ? null : (String) result.get(0);
      bitmap = result == null ? null : (Bitmap) result.get(1);
      return resultPath;
    }

    /**
     * Adds it as a sticker in the middle of the canvas, selected.
     */
    protected void placeSticker(String stickerPath)
    {
      if (stickerPath != null) {
        StickerFragment.this.addSticker(stickerPath, bitmap, true, canvasLayout.getWidth() / 2, canvasLayout.getHeight() / 2);
      }
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
      return prepareSticker(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      placeSticker((String) result);
    }

    @Override
    protected void onPreExecute() {}
  }

  /**
   * Handles opacity seek bar events.
   */
  class SeekListener
    implements SeekBar.OnSeekBarChangeListener
  {
    static
    {
      fixHelper.fixfunc(new int[] { 2735, 2736, 2737 });
    }

    SeekListener() {}

    /**
     * The selected sticker's opacity, in percent.
     */
    @Override
    @SuppressLint({"NewApi"})
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      opacity = progress;
      if (currentStickerView != null) {
        currentStickerView.setImageAlpBitmap(progress);
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
  }
}
