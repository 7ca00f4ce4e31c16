package com.prinerel.model;

/**
 * 资金流水类型（GetFundFlowTypeModel.tmodel），没有被读取的字段。
 */
public class GetFundFlowTypeData {

}
