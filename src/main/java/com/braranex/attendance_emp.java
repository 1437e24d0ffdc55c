/*
 * Adds nothing to emp_web; this simple class name selects the server page.
 */
package com.braranex;

public class attendance_emp extends emp_web {
}
