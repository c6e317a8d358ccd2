package com.milaza.partner.android.yzhuan.inject.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names of the host's methods called when an item is selected and when nothing is.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ItemSelectInject {

	String selected();

	String unselected() default "";
}
