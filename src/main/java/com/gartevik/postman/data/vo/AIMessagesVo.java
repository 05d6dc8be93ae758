/*
 * Declares no fields, so a JSON object mapped to it keeps nothing.
 */
package com.gartevik.postman.data.vo;

public class AIMessagesVo {
}
