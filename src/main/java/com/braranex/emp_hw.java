/*
 * Inherits emp_web whole; renaming this class changes the app_emp page loaded.
 */
package com.braranex;

public class emp_hw extends emp_web {
}
