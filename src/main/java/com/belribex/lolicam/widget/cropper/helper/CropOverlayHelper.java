package com.belribex.lolicam.widget.cropper.helper;

/**
 * Overlay state for CropImageView (its overlayHelper field). Only CropImageView's natives use it;
 * its members come with them.
 */
public class CropOverlayHelper {
}
