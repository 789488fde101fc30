/*
 * Declares an empty open base class for data sources to extend.
 */
package com.zalderia.datasource

open class DataSourceBase {

}
