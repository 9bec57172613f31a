package cn.garvadex.health.repository.model

data class AppPenetrateData(
        var unread: List<AppPenetrateMsgCount>?
)
