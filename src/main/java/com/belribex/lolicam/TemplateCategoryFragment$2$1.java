/*
 * Runs whenever the template loading dialog is dismissed, for whatever reason. It applies the
 * template only if its zip file is present.
 */
package com.belribex.lolicam;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.TemplateInfo;
import com.belribex.lolicam.util.StickerHelper;

import java.io.File;

class TemplateCategoryFragment$2$1
  implements DialogInterface.OnDismissListener
{
  final TemplateCategoryFragment$2 listener;
  final TemplateInfo.Template template;

  static
  {
    fixHelper.fixfunc(new int[] { 1796, 1 });
  }

  TemplateCategoryFragment$2$1(TemplateCategoryFragment$2 paramListener, TemplateInfo.Template paramTemplate)
  {
    listener = paramListener;
    template = paramTemplate;
  }

  /**
   * A zip the dialog downloaded and checked is unpacked and applied (StickerHelper.MubanLoadTask).
   */
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    // The zip is looked for in StickerHelper.stickerTempZipDir under the template id plus ".zip".
    // A dialog that closes before that file exists leaves nothing to apply.
    File zip = new File(StickerHelper.stickerTempZipDir, template.getId() + ".zip");
    if (zip.exists()) {
      StickerHelper.loadMubanAsync(zip.getPath());
    }
  }
}
