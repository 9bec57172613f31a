/*
 * Holds a token, crop_id, disease_id and a read-only list of file strings.
 */
package cn.garvadex.health.repository.model

data class ParamsContribution(var token: String, var crop_id: Int, var disease_id: Int, var files: List<String>)
