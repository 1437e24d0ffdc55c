/*
 * Adds nothing to emp_web; its simple name is the page requested.
 */
package com.braranex;

public class emp_mcq extends emp_web {
}
