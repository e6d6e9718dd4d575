/*
 * Tests the editor's sticker tab against StandInServer. The online sticker panel lists categories
 * as tabs, downloads a tapped sticker and places it on the photo. Templates are shown in a grid
 * with authors, and applying one replaces the placed sticker. A template whose zip fails the
 * listed MD5 leaves the photo unchanged and shows the network error. A stopped server also shows
 * that error, and the panel loads once reopened. openPanel sets up the shared fields and more
 * opens an online panel. Both tests must call openPanel before more.
 */
package com.belribex.lolicam;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belribex.lolicam.host.Host;
import com.belribex.lolicam.host.HostMediaStore;
import com.belribex.lolicam.host.HostRun;
import com.belribex.lolicam.util.StickerHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The online stickers and templates, opened from the editor's sticker tab, against the server
 * stand-in.
 */
public class OnlineStickersTest extends HostRun {
    /**
     * These fields are set by openPanel and read by the tests and by more.
     */
    private CutpasteActivity editor;
    private RelativeLayout canvas;
    private StickerFragment fragment;

    @Test
    public void onlineStickersAndTemplatesOnThePhoto() throws Exception {
        openPanel();
        // the sticker categories as tabs, the first one's stickers with their thumbnails
        View stickers = more(R.id.sticker_list, StickerCategoryFragment.class);
        RecyclerView tabs = (RecyclerView) stickers.findViewById(R.id.online_categories);
        RecyclerView grid = (RecyclerView) stickers.findViewById(R.id.online_items);
        // The test waits for the first category's two stickers and for the second one's thumbnail
        // to load.
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1)).getDrawable() != null, 5000));
        assertEquals("Shapes", text(tabs.getChildAt(0)));
        assertEquals("Rings", text(tabs.getChildAt(1)));
        // another category's stickers; a tapped one is downloaded and put on the photo
        tabs.getChildAt(1).performClick();
        // The second category holds one sticker.
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 1, 5000));
        assertTrue(tabs.getChildAt(1).isSelected());
        grid.getChildAt(0).performClick();
        // A placed sticker becomes a child of editor_stickers, and its content description holds
        // the file name.
        assertTrue(Host.idleUntil(() -> canvas.getChildCount() == 1, 5000));
        assertEquals("201.png", canvas.getChildAt(0).getContentDescription());

        // the templates in two columns with their authors, in place of the stickers
        fragment.getView().findViewById(R.id.sticker_tab_template).performClick();
        View templates = more(R.id.template_list, TemplateCategoryFragment.class);
        // Opening the template panel hides the sticker panel.
        assertFalse(stickers.isShown());
        RecyclerView templateGrid = (RecyclerView) templates.findViewById(R.id.online_items);
        assertTrue(Host.idleUntil(() -> templateGrid.getChildCount() == 2, 5000));
        assertEquals("Bob", text(templateGrid.getChildAt(1).findViewById(R.id.template_author)));
        // a tapped one is downloaded, checked, unpacked and applied: its sticker replaces the one there
        templateGrid.getChildAt(0).performClick();
        // Tapping a template opens a dialog that shows its author.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ann", text(dialog.findViewById(R.id.template_author)));
        dialog.findViewById(R.id.template_use).performClick();
        assertTrue(Host.idleUntil(() -> "ring.png".equals(canvas.getChildAt(0).getContentDescription()), 5000));
        assertEquals(1, canvas.getChildCount());
        // The checked zip is unpacked into its own t101zip directory.
        assertTrue(new File(StickerHelper.stickerZipDir, "t101zip/meta.json").isFile());
        // one whose zip hasn't the MD5 listed is not
        templateGrid.getChildAt(1).performClick();
        Dialog damaged = ShadowDialog.getLatestDialog();
        damaged.findViewById(R.id.template_use).performClick();
        assertTrue(Host.idleUntil(() -> !damaged.isShowing(), 5000));
        assertEquals(editor.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // idleUntil must return false, meaning the sticker stays ring.png for the whole second.
        assertFalse(Host.idleUntil(() -> !"ring.png".equals(canvas.getChildAt(0).getContentDescription()), 1000));
    }

    @Test
    public void serverStoppedShowsTheNetError() throws Exception {
        openPanel();
        // The server is stopped only after the panel is open, so only the online loads fail.
        Host.server().stop();
        View stickers;
        try {
            stickers = more(R.id.sticker_list, StickerCategoryFragment.class);
            String netError = editor.getString(R.string.net_error);
            assertTrue(Host.idleUntil(() -> netError.equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            // The restart sits in finally so later tests get a running server.
            Host.server().restart();
        }
        // closed and opened again, it loads the categories
        stickers.findViewById(R.id.online_close).performClick();
        assertFalse(stickers.isShown());
        more(R.id.sticker_list, StickerCategoryFragment.class);
        // The same panel view is reused after reopening, so the reference taken earlier sees the
        // loaded tabs.
        RecyclerView tabs = (RecyclerView) stickers.findViewById(R.id.online_categories);
        assertTrue(Host.idleUntil(() -> tabs.getChildCount() == 2, 5000));
    }

    /** A photo picked in the gallery, in the editor, with its sticker tab open. */
    private void openPanel() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Host.addPhoto(HostMediaStore.register(), "Cutouts", "cat.png", bitmap, 0);
        editor = Host.openPhoto();
        canvas = editor.findViewById(R.id.editor_stickers);
        editor.findViewById(R.id.editor_tab_sticker).performClick();
        assertTrue(Host.idleUntil(() -> editor.findViewById(R.id.sticker_list) != null, 5000));
        // StickerFragment.instance is static, so the test checks that it belongs to this editor.
        fragment = StickerFragment.instance;
        assertTrue(fragment.getActivity() == editor);
    }

    /** Taps the list's last entry, "more"; the online panel it opens. */
    private View more(int listId, Class<?> panel) {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(listId);
        // More than one item means the list holds real entries besides the trailing more entry.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() > 1, 5000));
        Host.item(list, list.getAdapter().getItemCount() - 1).performClick();
        // Scans the child fragments for the requested panel type and fails with an AssertionError
        // if none is found.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (panel.isInstance(child)) {
                assertTrue(child.getView().isShown());
                return child.getView();
            }
        }
        throw new AssertionError("no " + panel.getSimpleName());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
