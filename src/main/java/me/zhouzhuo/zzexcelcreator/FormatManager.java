/*
 * Declares a chained builder for jxl cell formats: each setter returns a ZzFormatCreator so that
 * calls can be chained, and getCellFormat hands back the resulting WritableCellFormat.
 */
package me.zhouzhuo.zzexcelcreator;

import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

public interface FormatManager {
	/**
	 * Sets the horizontal and vertical alignment together in one call.
	 */
	ZzFormatCreator setAlignment(Alignment alignment,
			VerticalAlignment valignment) throws WriteException;

	ZzFormatCreator setFontColor(Colour colour) throws WriteException;

	ZzFormatCreator setBackgroundColor(Colour colour) throws WriteException;

	ZzFormatCreator createCellFont(WritableFont.FontName fontName) throws WriteException;

	ZzFormatCreator setFontSize(int pointSize) throws WriteException;

	WritableCellFormat getCellFormat();
}
