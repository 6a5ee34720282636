/*
 * Names a fixed set of four tool categories as enum constants.
 */
package fr.elnobex.st.bean;

public enum ToolType {

	STM32NUCLEO,
	DISCOVERYKIT,
	EVALUATIONBOARD,
	TYPE;
	
}
