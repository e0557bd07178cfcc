/*
 * An empty final class with no members or declared constructor.
 */
package com.fw.basemodules;

public final class BaseModuleStub {
}
