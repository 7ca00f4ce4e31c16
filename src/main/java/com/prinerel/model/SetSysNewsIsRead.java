package com.prinerel.model;

/**
* @描述: 消息已读数据类
*/
public class SetSysNewsIsRead extends BaseData{

}
