package com.milaza.partner.android.yzhuan.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field of a BaseActivity subclass: the view with this id is looked up after every
 * setContentView, and the named methods of the activity are bound as its listeners.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {

	int id();

	String click() default "";

	String longClick() default "";

	String itemClick() default "";

	String itemLongClick() default "";

	ItemSelectInject itemSelect() default @ItemSelectInject(selected = "");
}
