/*
 * Maps an integer position to one of the standard javax.print MediaSizeName constants held in a
 * fixed table; indexes outside the table yield null.
 */
package yks.common.printer;

import javax.print.attribute.standard.MediaSizeName;

public class MediaSizeNameEx extends MediaSizeName
{
	/**
	 * Position fixes each index: ISO_A0 is 0, ISO_A4 is 4, NA_LETTER is 40, NA_8X10 is 72, so
	 * inserting or reordering entries shifts every later index.
	 */
	private static final MediaSizeName[] myEnumValueTable = {
		ISO_A0,
		ISO_A1,
		ISO_A2,
		ISO_A3,
		ISO_A4,
		ISO_A5,
		ISO_A6,
		ISO_A7,
		ISO_A8,
		ISO_A9,
		ISO_A10,
		ISO_B0,
		ISO_B1,
		ISO_B2,
		ISO_B3,
		ISO_B4,
		ISO_B5,
		ISO_B6,
		ISO_B7,
		ISO_B8,
		ISO_B9,
		ISO_B10,
		JIS_B0,
		JIS_B1,
		JIS_B2,
		JIS_B3,
		JIS_B4,
		JIS_B5,
		JIS_B6,
		JIS_B7,
		JIS_B8,
		JIS_B9,
		JIS_B10,
		ISO_C0,
		ISO_C1,
		ISO_C2,
		ISO_C3,
		ISO_C4,
		ISO_C5,
		ISO_C6,
		NA_LETTER,
		NA_LEGAL,
		EXECUTIVE,
		LEDGER,
		TABLOID,
		INVOICE,
		FOLIO,
		QUARTO,
		JAPANESE_POSTCARD,
		JAPANESE_DOUBLE_POSTCARD,
		A,
		B,
		C,
		D,
		E,
		ISO_DESIGNATED_LONG,
		ITALY_ENVELOPE,
		MONARCH_ENVELOPE,
		PERSONAL_ENVELOPE,
		NA_NUMBER_9_ENVELOPE,
		NA_NUMBER_10_ENVELOPE,
		NA_NUMBER_11_ENVELOPE,
		NA_NUMBER_12_ENVELOPE,
		NA_NUMBER_14_ENVELOPE,
		NA_6X9_ENVELOPE,
		NA_7X9_ENVELOPE,
		NA_9X11_ENVELOPE,
		NA_9X12_ENVELOPE,
		NA_10X13_ENVELOPE,
		NA_10X14_ENVELOPE,
		NA_10X15_ENVELOPE,
		NA_5X7,
		NA_8X10,
	};

	public MediaSizeNameEx(int value)
	{
		// MediaSizeName's constructor is protected, so subclassing is what makes it reachable.
		super(value);
	}

	public static MediaSizeName getMediaSizeName(int index)
	{
		// With 73 entries, 72 returns NA_8X10 while 73 or -1 returns null.
		if (index >= 0 && index < myEnumValueTable.length)
			return myEnumValueTable[index];
		else
			return null;
	}
}
