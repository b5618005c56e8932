/*
 * Declares an empty final class in the information UI package, with no fields or methods.
 */
package com.bralera.yyn.ui.information;

public final class InformationStubA {

}
