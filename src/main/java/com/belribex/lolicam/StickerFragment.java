package com.belribex.lolicam;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.belribex.lolicam.widget.HSuperImageView;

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
   * Assigned in initStatics rather than at declaration, so its value is set only when the static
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
   * A single static reference shared by all instances; initStatics resets it to null when the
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
   * Opacity starts at 100; the seek bar listener and access$2400 update it.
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
    // This call runs first in the static initializer, before initStatics sets the static fields.
    fixHelper.fixfunc(new int[] { 4224, 4225, 4226, 4227, 4228, 4229, 4230, 4231, 4232, 4233, 4234, 4235, 4236, 4237,
            4238, 4239, 4240, 4241, 4242, 4243, 4244, 4245, 4246, 4247, 4248, 4249, 4250, 4251, 4252, 4253, 4254,
            4255, 4256, 4257, 4258, 4259, 4260, 4261, 4262, 4263, 4264, 4265, 4266, 4267, 4268, 4269, 4270, 4271,
            4272, 4273, 4274, 4275, 4276, 4277, 4278, 4279 });
    // Runs once when the class loads; it sets instance and MAX_CACHE_SIZE.
    initStatics();
  }

  /**
   * Static accessor so nested classes can set the private opacity field; it returns the value it
   * stored.
   */
  static int access$2400(StickerFragment paramStickerFragment, int paramInt)
  {
    paramStickerFragment.opacity = paramInt;
    return paramInt;
  }

  static HSuperImageView access$2500(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.currentStickerView;
  }

  /**
   * Replaces the current sticker view and returns the new one, so callers can assign and use it in
   * one expression.
   */
  static HSuperImageView access$2600(StickerFragment paramStickerFragment, HSuperImageView paramHSuperImageView)
  {
    paramStickerFragment.currentStickerView = paramHSuperImageView;
    return paramHSuperImageView;
  }

  static void access$2700(StickerFragment paramStickerFragment, String paramString)
  {
    paramStickerFragment.g(paramString);
  }

  /**
   * Forwards every argument unchanged to the private five-argument a(...), so nested classes can
   * call it.
   */
  static void access$2800(StickerFragment paramStickerFragment, String paramString, Bitmap paramBitmap, boolean paramBoolean, int paramInt1, int paramInt2)
  {
    paramStickerFragment.a(paramString, paramBitmap, paramBoolean, paramInt1, paramInt2);
  }

  static void access$2900(StickerFragment paramStickerFragment, String paramString1, String paramString2)
  {
    paramStickerFragment.c(paramString1, paramString2);
  }

  static LinearLayout access$3000(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.menuLayout;
  }

  static String access$3100(StickerFragment paramStickerFragment, int paramInt)
  {
    return paramStickerFragment.e(paramInt);
  }

  static int access$3200(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.opacity;
  }

  static SeekBar access$3300(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.opacitySeekBar;
  }

  static HSuperImageView access$3400(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.stickerOverlayView;
  }

  static void access$3500(StickerFragment paramStickerFragment)
  {
    paramStickerFragment.aC();
  }

  static BelribexPhotoAdapter access$3600(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.stickerAdapter;
  }

  static String access$3700(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.currentPath;
  }

  static BelribexMubanAdapter access$3800(StickerFragment paramStickerFragment)
  {
    return paramStickerFragment.templateAdapter;
  }

  /**
   * Resets the static state: clears the shared instance and sets the cache limit to 10240.
   */
  static void initStatics()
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

    @Override
    @SuppressLint({"NewApi"})
    public native void onReceive(Context paramContext, Intent paramIntent);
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
    localStickerFragment.g(localBundle);
    return localStickerFragment;
  }

  private String photoPath;

  private native int a(float paramFloat1, float paramFloat2);

  private native Bitmap a(Bitmap paramBitmap, float paramFloat1, float paramFloat2, double paramDouble);

  private native Bitmap a(String paramString, Float paramFloat1, Float paramFloat2);

  private native Map<Integer, View> a(Map<Integer, View> paramMap);

  private native void a(View paramView, String paramString);

  private native void a(String paramString, Bitmap paramBitmap, boolean paramBoolean, int paramInt1, int paramInt2);

  private native void aA();

  private native void aB();

  private native void aC();

  private native int aD();

  private native void aE();

  private native void aF();

  private native void aG();

  private native void aH();

  private native void aI();

  private native void aJ();

  private native void aK();

  private native void aL();

  private native Bitmap b(Bitmap paramBitmap, float paramFloat1, float paramFloat2, double paramDouble);

  @SuppressLint({"NewApi"})
  private native void b(String paramString1, String paramString2);

  private native void c(String paramString1, String paramString2);

  private native String e(int paramInt);

  private native void e(View paramView);

  private native void f(View paramView);

  private native void g(View paramView);

  private native void g(String paramString);

  private native void h(View paramView);

  @Override
  public native void L();

  @Override
  @Nullable
  public native View a(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle);

  @SuppressLint({"NewApi"})
  public native void a();

  @Override
  public native void onMessage(Message paramMessage, int paramInt1, int paramInt2);

  public native void a(RelativeLayout paramRelativeLayout);

  public native void a(RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2);

  public native void a(StickerCallback paramStickerCallback);

  public native void a(BelribexMuban paramBelribexMuban);

  public native void a(HSuperImageView paramHSuperImageView);

  public native void a(String paramString1, String paramString2);

  @Override
  public native void a(Locale paramLocale);

  public native void a(boolean paramBoolean);

  public native void a(boolean paramBoolean, int paramInt);

  public native void at();

  public native void au();

  public native void av();

  public native void aw();

  public native void ax();

  public native void ay();

  public native void az();

  public native void b();

  public native void b(HSuperImageView paramHSuperImageView);

  public native void b(boolean paramBoolean);

  protected native void d(View paramView);

  public native void e();

  public native void e(String paramString);

  public native void f();

  public native void f(String paramString);

  @Override
  public native void j();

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

    protected native List<BelribexMuban> a(Object... paramVarArgs);

    protected native void a(List<BelribexMuban> paramList);

    @Override
    protected native Object doInBackground(Object[] paramArrayOfObject);

    @Override
    protected native void onPostExecute(Object paramObject);

    @Override
    protected native void onPreExecute();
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

    protected native List<BelribexPhoto> a(Object... paramVarArgs);

    protected native void a(List<BelribexPhoto> paramList);

    @Override
    protected native Object doInBackground(Object[] paramArrayOfObject);

    @Override
    protected native void onPostExecute(Object paramObject);

    @Override
    protected native void onPreExecute();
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

    protected native String a(Object... paramVarArgs);

    protected native void a(String paramString);

    @Override
    protected native Object doInBackground(Object[] paramArrayOfObject);

    @Override
    protected native void onPostExecute(Object paramObject);

    @Override
    protected native void onPreExecute();
  }

  /**
   * Background task whose resultPath stays null until it is assigned.
   */
  private class PathTask
    extends AsyncTask
  {
    private String path;
    private String resultPath = null;

    static
    {
      fixHelper.fixfunc(new int[] { 2677, 2678, 2679, 2680, 2681 });
    }

    private PathTask() {}

    protected native String a(Object... paramVarArgs);

    protected native void a(String paramString);

    @Override
    protected native Object doInBackground(Object[] paramArrayOfObject);

    @Override
    protected native void onPostExecute(Object paramObject);

    @Override
    protected native void onPreExecute();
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

    @Override
    @SuppressLint({"NewApi"})
    public native void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean);

    @Override
    public native void onStartTrackingTouch(SeekBar paramSeekBar);

    @Override
    public native void onStopTrackingTouch(SeekBar paramSeekBar);
  }
}
