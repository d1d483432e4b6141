/*
 * Empty DAO interface; VideoDaoImpl implements it.
 */
package app.data.dao;

public interface VideoDao {
}
