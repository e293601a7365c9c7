/*
 * Empty class with no fields or methods; instances carry no data.
 */
package nordatix.zendator.app.bean;

public class MusicDefaultBean {
}
