/*
 * Implements a keyword that returns the text of one cell in the table found by a locator in a
 * stored browser session. execute checks the argument count and reads the four String arguments.
 * It fetches the RobotWebDriver under web_ref and parses row and column to integers. It then asks
 * getTableCellValue for the cell and returns a String copy, wrapping any failure in
 * IllegalArgumentException.
 */
package com.telrobex.testauto.rfw.keyword.web;

import com.telrobex.testauto.rfw.keyword.AbstractKeyword;
import com.telrobex.testauto.rfw.util.RobotWebDriver;

public class WebGetTableCellText extends AbstractKeyword
{
	public static final String KEYWORD_DOCUMENTATION = 
        "This keyword gets the text of the table cell specified.\n\n " + 
        "*Parameters:* \n" +
        "| *Parameter* | *Description* |\n" + 
        "| web_ref | The reference to the web object session. |\n" +
        "| table_locator | The web table locator. |\n" + 
        "| row_index | The row index. Index starts from 1. |\n" +
        "| column_index | The column index. Index starts from 1. |\n\n" +
        " *Returns:* \n" +
        "| The text of the table cell. |\n\n" +
        "*Example:*\n" + 
        "| ${cell_text} | Web Get Table Cell Text | my_web_ref | name=customerTable | 1 | 1 |";

	public static final String[] KEYWORD_ARGUMENT_LIST = {	"web_ref", "table_locator", "row_index", "column_index" };

	public static final int EXPECTED_NUMBER_ARGUMENT = 4;

	public WebGetTableCellText()
	{
		super(KEYWORD_DOCUMENTATION, KEYWORD_ARGUMENT_LIST,
				EXPECTED_NUMBER_ARGUMENT);
	}

	public Object execute(Object[] arguments)
	{
		checkArgumentCount(arguments);

		String webRef = (String) arguments[0];
		String tableLocator = (String) arguments[1];
		// Indexes arrive as strings and are parsed only inside the try below, so a malformed value
		// fails there and is wrapped.
		String rowIndex = (String) arguments[2];
		String columnIndex = (String) arguments[3];

		String cellValue = "";

		try
		{
			RobotWebDriver robotWebDriver = (RobotWebDriver) getSessionObject(webRef);

			// new Integer parses decimal text: "2" and "3" become 2 and 3 and reach the driver
			// unchanged, with no shift from the documented 1-based values made here. A value like
			// "x" throws NumberFormatException, reported as "There was an issue getting table cell
			// value: For input string: \"x\"".
			cellValue = robotWebDriver.getTableCellValue(tableLocator, new Integer(rowIndex), new Integer(columnIndex));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(
					"There was an issue getting table cell value: " + e.getMessage());
		}

		System.out.println("Table cell retrieved successfully!");

		// Outside the try, so a null cell value would raise a NullPointerException unwrapped.
		return new String(cellValue);
	}


}
