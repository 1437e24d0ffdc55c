/*
 * Only emp_web's behavior; this class name is the page path used.
 */
package com.braranex;

public class emp_notice extends emp_web {
}
