/*
 * Unchecked exception, so methods that throw it need not declare it.
 */
package com.my.baby.sicker.gestationManage.view.linesChart.exception;

/**
 * 沒有打開的數據系列時添加條目拋出。
 */
public class EmptyDataException extends RuntimeException {

	public EmptyDataException() {
		super("No series started");
	}
}
