/*
 * Empty class in the bean package, declaring no fields or methods.
 */
package fr.elnobex.st.bean;

public class Provider {
}
