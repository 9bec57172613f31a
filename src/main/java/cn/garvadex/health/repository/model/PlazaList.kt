/*
 * Pairs a nullable picurl with a nullable list of Article values.
 */
package cn.garvadex.health.repository.model

data class PlazaList(var picurl: String?, var info: List<Article>?)
