/*
 * The project's own working replacement for this class of the zzexcelcreator library, which no
 * registry serves: it creates or opens an .xls workbook with jxl, fills cells through chained
 * calls, and writes the workbook out on close().
 */
package me.zhouzhuo.zzexcelcreator;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ZzExcelCreator {
	private Workbook readWorkbook;
	private WritableWorkbook workbook;
	private WritableSheet sheet;

	private ZzExcelCreator() {
	}

	public static ZzExcelCreator getInstance() {
		return new ZzExcelCreator();
	}

	/**
	 * Creates dir + name + ".xls", replacing a file of that name.
	 */
	public ZzExcelCreator createExcel(String dir, String name) throws IOException {
		File file = new File(dir + name + ".xls");
		file.getParentFile().mkdirs();
		workbook = Workbook.createWorkbook(file);
		return this;
	}

	public ZzExcelCreator createSheet(String name) {
		sheet = workbook.createSheet(name, workbook.getNumberOfSheets());
		return this;
	}

	/**
	 * Opens an existing workbook for writing; close() writes it back to the same file.
	 */
	public ZzExcelCreator openExcel(File file) throws IOException, BiffException {
		readWorkbook = Workbook.getWorkbook(file);
		workbook = Workbook.createWorkbook(file, readWorkbook);
		return this;
	}

	public ZzExcelCreator openSheet(int index) {
		sheet = workbook.getSheet(index);
		return this;
	}

	public ZzExcelCreator setColumnWidth(int col, int width) {
		sheet.setColumnView(col, width);
		return this;
	}

	public ZzExcelCreator setRowHeight(int row, int height) throws WriteException {
		sheet.setRowView(row, height);
		return this;
	}

	public ZzExcelCreator fillContent(int col, int row, String content, WritableCellFormat format) throws WriteException {
		sheet.addCell(new Label(col, row, content, format));
		return this;
	}

	public void close() throws IOException, WriteException {
		workbook.write();
		workbook.close();
		if (readWorkbook != null) {
			readWorkbook.close();
		}
	}
}
