/*
 * Declares an empty form class with no fields or methods of its own.
 */
package com.alrovio.pay.app.salary.form;

public class SubsidyInsertForm  {

}
