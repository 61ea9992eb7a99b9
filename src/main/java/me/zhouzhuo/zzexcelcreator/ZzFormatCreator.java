/*
 * The project's own working replacement for this class of the zzexcelcreator library, which no
 * registry serves: it builds a jxl cell format through the chained setters of FormatManager.
 */
package me.zhouzhuo.zzexcelcreator;

import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * A chained builder for one jxl cell format: getInstance gives a fresh builder on each call, and
 * createCellFont must run first because it creates both the font and the format that every other
 * setter dereferences.
 */
public class ZzFormatCreator implements FormatManager {
	private WritableFont font;
	private WritableCellFormat format;

	private ZzFormatCreator() {
	}

	public static ZzFormatCreator getInstance() {
		return new ZzFormatCreator();
	}

	@Override
	public ZzFormatCreator createCellFont(WritableFont.FontName fontName) throws WriteException {
		// A second createCellFont call starts over with a new font and format, dropping the
		// alignment, size and colours set before it.
		font = new WritableFont(fontName);
		format = new WritableCellFormat(font);
		return this;
	}

	@Override
	public ZzFormatCreator setAlignment(Alignment alignment, VerticalAlignment valignment) throws WriteException {
		format.setAlignment(alignment);
		format.setVerticalAlignment(valignment);
		return this;
	}

	@Override
	public ZzFormatCreator setFontSize(int pointSize) throws WriteException {
		// Size and font colour go to the font object, while alignment and background go to the
		// format.
		font.setPointSize(pointSize);
		return this;
	}

	@Override
	public ZzFormatCreator setFontColor(Colour colour) throws WriteException {
		font.setColour(colour);
		return this;
	}

	@Override
	public ZzFormatCreator setBackgroundColor(Colour colour) throws WriteException {
		format.setBackground(colour);
		return this;
	}

	@Override
	public WritableCellFormat getCellFormat() {
		// Returns null if createCellFont was never called.
		return format;
	}
}
