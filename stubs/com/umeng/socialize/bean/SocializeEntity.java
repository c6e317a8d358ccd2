/*
 * Stand-in for the Umeng social SDK: the thing being shared, handed to follow listeners.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
