/*
 * Only emp_web's behavior; the class name becomes the requested page path.
 */
package com.braranex;

public class classtests extends emp_web {
}
