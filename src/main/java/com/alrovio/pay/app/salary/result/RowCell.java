/*
 * Holds the bounds of a cell range: minimum and maximum row and column.
 */
package com.alrovio.pay.app.salary.result;

import lombok.Data;

@Data
public class RowCell {

    private Integer minRow;

    private Integer minCol;

    private Integer maxRow;

    private Integer maxCol;
}
