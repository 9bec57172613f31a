/*
 * Bundles the token, topic, disease, file list and text for adding a comment.
 */
package cn.garvadex.health.repository.model

data class ParamsAddComment(
    var token:String,
    var topic_id:Int,
    var disease_id:Int,
    var disease_name:String,
    var files:List<String>,
    var content:String)
