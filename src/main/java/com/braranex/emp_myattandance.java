/*
 * Pure emp_web subclass; the class name picks which server page loads.
 */
package com.braranex;

public class emp_myattandance extends emp_web {
}
